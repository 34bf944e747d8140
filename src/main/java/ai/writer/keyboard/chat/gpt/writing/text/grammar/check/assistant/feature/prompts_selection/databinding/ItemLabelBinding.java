package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a label item whose root is itself an AppCompatTextView, held alongside titleView;
 * getRoot returns that text view.
 */
public final class ItemLabelBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView titleView;

    public ItemLabelBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
