package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.DefaultOptionView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root view. getRoot always returns the DefaultOptionView given to the
 * constructor, and that view must be non-null.
 */
public final class ViewDefaultOptionBinding implements ViewBinding {

    @NonNull
    public final DefaultOptionView rootView;

    public ViewDefaultOptionBinding(@NonNull DefaultOptionView defaultOptionView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = defaultOptionView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
