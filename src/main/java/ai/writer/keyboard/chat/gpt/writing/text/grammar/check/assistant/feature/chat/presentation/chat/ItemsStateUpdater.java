/*
 * Replaces the items list of a chat view state with a list captured at construction. All four
 * variant branches make the identical copy call, so the variant value has no effect on the result.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ItemsStateUpdater implements Function1 {
    public final ArrayList items;
    public final int variant;

    public ItemsStateUpdater(ArrayList arrayList, int i6) {
        this.variant = i6;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The mask 14 (binary 1110) leaves only the first bit clear, matching items as the
                // one argument given a value.
                return ChatViewModel.ViewState.copy((ChatViewModel.ViewState) obj, this.items, null, null, 0, 14);
            case 1:
                return ChatViewModel.ViewState.copy((ChatViewModel.ViewState) obj, this.items, null, null, 0, 14);
            case 2:
                return ChatViewModel.ViewState.copy((ChatViewModel.ViewState) obj, this.items, null, null, 0, 14);
            default:
                return ChatViewModel.ViewState.copy((ChatViewModel.ViewState) obj, this.items, null, null, 0, 14);
        }
    }
}
