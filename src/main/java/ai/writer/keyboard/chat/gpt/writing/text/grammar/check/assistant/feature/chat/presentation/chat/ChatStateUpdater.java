/*
 * Builds the next chat view state from the current one, stamping each new item with the model's
 * current time. Variant 0 appends a user message and 1 appends a prompt-survey answer, both
 * carrying the given text. Any other value replaces the whole list with one bot message.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ChatStateUpdater implements Function1 {
    public final ChatViewModel model;
    public final String text;
    public final int variant;

    public ChatStateUpdater(ChatViewModel chatViewModel, String str, int i6) {
        this.variant = i6;
        this.model = chatViewModel;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ChatViewModel.ViewState viewState = (ChatViewModel.ViewState) obj;
                // CollectionsKt.plus returns a new list with the item at the end. The final 14
                // (binary 1110) leaves only the first bit clear, matching items as the one
                // argument given a value.
                return ChatViewModel.ViewState.copy(viewState, CollectionsKt.plus(viewState.items, new ChatItemUi.UserMessageItem(((Number) this.model.currentTimeProvider.now()).longValue(), this.text)), null, null, 0, 14);
            case 1:
                ChatViewModel.ViewState viewState2 = (ChatViewModel.ViewState) obj;
                List<ChatItemUi> list = viewState2.items;
                ChatViewModel chatViewModel = this.model;
                // Same append as variant 0, but the new item is a PromptAnswerItem.
                return ChatViewModel.ViewState.copy(viewState2, CollectionsKt.plus(list, new ChatItemUi.PromptSurveyItem.PromptAnswerItem(((Number) chatViewModel.currentTimeProvider.now()).longValue(), this.text)), null, null, 0, 14);
            default:
                ChatViewModel.ViewState viewState3 = (ChatViewModel.ViewState) obj;
                ChatViewModel botModel = this.model;
                String botText = this.text;
                // Falls back to a default string resource when there is no message text
                ChatItemUi.BotMessageItem botMessageItem = new ChatItemUi.BotMessageItem(((Number) botModel.currentTimeProvider.now()).longValue(), botText == null ? botModel.resourceProvider.getString(2132017251) : botText, false, false);
                // listOf makes a one-element list, so earlier messages are dropped from the state,
                // not kept.
                return ChatViewModel.ViewState.copy(viewState3, CollectionsKt.listOf(botMessageItem), null, null, 0, 14);
        }
    }
}
