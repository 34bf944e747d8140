/*
 * Wraps a label row from the item_label layout, whose root view is itself the title text. inflate
 * creates the row and passes it to bind, and bind can also wrap an existing view. Either way
 * rootView and titleView point at the same object.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here and is not attached. With attachToParent
        // true, a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLabelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not an AppCompatTextView throws ClassCastException here.
        AppCompatTextView titleView = (AppCompatTextView) rootView;
        return new ItemLabelBinding((AppCompatTextView) rootView, titleView);
    }
}
