package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a horizontal prompts row whose root is a RecyclerView, held alongside
 * promptsRecycler; getRoot returns rootView.
 */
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
}
