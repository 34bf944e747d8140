/*
 * Builds a PopupKeys value from the held PopupSet only when invoke is called, so a caller
 * expecting a Kotlin no-argument function can defer the work.
 */
package keyboard.popup.keys;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup.PopupKeys;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup.PopupSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PopupKeysProvider implements Function0{
    public final int kind;
    public final PopupSet popupSet;

    public PopupKeysProvider(PopupSet popupSet, int kind) {
        this.kind = kind;
        this.popupSet = popupSet;

    }

    @Override
    public final Object invoke() {
        PopupSet set = this.popupSet;
        switch (this.kind) {
            case 0:
                PopupSet.Companion companion = PopupSet.Companion;
                // listOfNotNull makes an empty list when main is null; the relevant keys pass
                // through unchanged and the first argument stays null.
                return new PopupKeys<>(null, CollectionsKt.listOfNotNull(set.getMain()), set.getRelevant());
            default:
                companion = PopupSet.Companion;
                return new PopupKeys<>(null, CollectionsKt.listOfNotNull(set.getMain()), set.getRelevant());
        }
    }
}
