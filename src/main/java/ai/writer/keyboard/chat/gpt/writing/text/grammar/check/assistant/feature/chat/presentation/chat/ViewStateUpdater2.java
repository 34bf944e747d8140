/*
 * Derives a new chat view state from an Object value whose type depends on the variant. Variant 0
 * treats it as the view model and appends a typing-progress item stamped with its clock. Variant 1
 * treats it as the new item list, and any other value as a String.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ViewStateUpdater2 implements Function1 {
    public final Object value;
    public final int variant;

    public ViewStateUpdater2(int i6, Object obj) {
        this.variant = i6;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ChatViewModel.ViewState viewState = (ChatViewModel.ViewState) obj;
                return ChatViewModel.ViewState.copy(viewState, CollectionsKt.plus(viewState.items, new ChatItemUi.TypingProgressItem(((Number) ((ChatViewModel) this.value).currentTimeProvider.now()).longValue())), null, null, 0, 14);
            case 1:
                return ChatViewModel.ViewState.copy((ChatViewModel.ViewState) obj, (List) this.value, null, null, 0, 14);
            default:
                // Mask 11 (binary 1011) leaves only the third bit clear, matching the String as
                // the one argument given a value here.
                return ChatViewModel.ViewState.copy((ChatViewModel.ViewState) obj, null, null, (String) this.value, 0, 11);
        }
    }
}
