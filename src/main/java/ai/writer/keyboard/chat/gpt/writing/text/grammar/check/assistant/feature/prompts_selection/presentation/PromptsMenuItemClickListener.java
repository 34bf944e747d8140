package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

/**
 * Toolbar menu listener for PromptsFragment. Only the search item starts work, launched on the
 * view model's scope with its dispatcher.
 */
public final class PromptsMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final PromptsFragment fragment;

    public PromptsMenuItemClickListener(PromptsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Search menu item
        if (item.getItemId() == 2131362296) {
            PromptsViewModel model = fragment.getViewModel();
            BuildersKt.c(ViewModelKt.getViewModelScope(model), model.dispatcherProvider.dispatcher(), null,
                    new PromptsViewModel$onSearchClick$1(model, null), 2);
        }
        // Every item is reported as handled, including ones that start no work.
        return true;
    }
}
