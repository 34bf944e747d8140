/*
 * Click handler that pops the back stack of the navigation controller owning the given fragment,
 * so a tap returns to the previous destination.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

public final class NavigateClickListener implements View.OnClickListener {
    public final KeyboardLatinLayoutFragment fragment;

    public NavigateClickListener(KeyboardLatinLayoutFragment keyboardLatinLayoutFragment) {
        this.fragment = keyboardLatinLayoutFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Needs the fragment hosted in a navigation graph, or findNavController throws.
        FragmentKt.findNavController(this.fragment).navigateUp();
    }
}
