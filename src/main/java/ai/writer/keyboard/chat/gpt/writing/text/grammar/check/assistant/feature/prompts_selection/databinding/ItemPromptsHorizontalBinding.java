/*
 * Wraps a horizontal prompts list from the item_prompts_horizontal layout, whose root view is
 * itself the RecyclerView. inflate builds the view and hands it to bind, which can also wrap an
 * existing view. In both cases rootView and promptsRecycler refer to the same object, so an
 * adapter or layout manager set through either one applies to the single list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemPromptsHorizontalBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView promptsRecycler;

    public ItemPromptsHorizontalBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView promptsRecycler) {
        this.rootView = rootView;
        this.promptsRecycler = promptsRecycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPromptsHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params. With attachToParent true, a
        // null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_prompts_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPromptsHorizontalBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        RecyclerView promptsRecycler = (RecyclerView) rootView;
        return new ItemPromptsHorizontalBinding((RecyclerView) rootView, promptsRecycler);
    }
}
