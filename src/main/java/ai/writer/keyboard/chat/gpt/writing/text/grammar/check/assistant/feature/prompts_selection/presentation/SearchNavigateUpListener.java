/*
 * Click handler that moves the search screen's navigation up one level. The result of navigateUp
 * is ignored, so a click does nothing more when nothing can be popped.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

public final class SearchNavigateUpListener implements View.OnClickListener {
    public final SearchFragment searchFragment;

    public SearchNavigateUpListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentKt.findNavController(searchFragment).navigateUp();
    }
}
