/*
 * Forwards toolbar menu clicks on the chat screen to the view model, acting only on the settings
 * item.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class ChatMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final ChatFragment fragment;

    public ChatMenuItemListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_item_settings) {
            ChatViewModel viewModel = this.fragment.getViewModel();
            viewModel.getClass();
            viewModel.onSettingsClick();
        }
        // Returns true for every item, including ones it ignores, which tells the toolbar the
        // click was consumed.
        return true;
    }
}
