/*
 * Binds the view_default_option layout to typed fields so callers reach its text view without
 * repeated lookups. inflate attaches the layout to the given parent and then binds that parent, so
 * the parent must itself be a DefaultOptionView or the cast in bind fails.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.R;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.DefaultOptionView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot always returns the DefaultOptionView given to the constructor, and that view must be
 * non-null.
 */
public final class ViewDefaultOptionBinding implements ViewBinding {

    @NonNull
    public final DefaultOptionView rootView;

    @NonNull
    public final AppCompatTextView optionText;

    public ViewDefaultOptionBinding(@NonNull DefaultOptionView defaultOptionView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = defaultOptionView;
        this.optionText = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewDefaultOptionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is checked first so a null gives a NullPointerException named "parent"
        // instead of failing inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the new children to parent,
        // which is why bind receives parent rather than the inflate result.
        inflater.inflate(R.layout.view_default_option, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewDefaultOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.optionText;
            AppCompatTextView optionText = ViewBindings.findChildViewById(rootView, id);
            // A missing optionText breaks out of the labelled block to the error path with id
            // still set, so the exception message names that id.
            if (optionText == null) {
                break missingId;
            }
            return new ViewDefaultOptionBinding((DefaultOptionView) rootView, optionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
