/*
 * Routes clicks on a bot message's action views to callbacks held by the chat adapter, chosen by
 * the variant fixed at construction. Variant 0 shares and 1 copies the message text, and any other
 * value passes the whole item to the listen callback.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.adapter;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatItemUi;

import android.view.View;

public final class BotMessageClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final ChatItemUi.BotMessageItem item;
    public final int variant;

    public BotMessageClickListener(ChatMessageAdapter chatMessageAdapter, ChatItemUi.BotMessageItem botMessageItem, int i6) {
        this.variant = i6;
        this.adapter = chatMessageAdapter;
        this.item = botMessageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.adapter.onShareClick.invoke(this.item.text);
                return;
            case 1:
                this.adapter.onCopyClick.invoke(this.item.text);
                return;
            default:
                // Passes the item rather than its text, so the listen callback gets the full bot
                // message.
                this.adapter.onListenClick.invoke(this.item);
                return;
        }
    }
}
