package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar menu listener for PromptsFragment. Only the search item starts work, in the view
 * model's onSearchClick.
 */
public final class PromptsMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final PromptsFragment fragment;

    public PromptsMenuItemClickListener(PromptsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Search menu item
        if (item.getItemId() == R.id.menu_item_search) {
            fragment.getViewModel().onSearchClick();
        }
        // Every item is reported as handled, including ones that start no work.
        return true;
    }
}
