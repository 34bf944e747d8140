/*
 * Binds the item_edit_prompt_offer layout, which consists of one text view acting as its own root,
 * so offerText and getRoot are the same view. Both inflate overloads end in bind, which only casts
 * the root.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemEditPromptOfferBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView offerText;

    public ItemEditPromptOfferBinding(@NonNull AppCompatTextView appCompatTextView) {
        this.offerText = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.offerText;
    }

    @NonNull
    public static ItemEditPromptOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditPromptOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand after inflation, so a true attachToParent needs a non-null
        // parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_edit_prompt_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditPromptOfferBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Wrapping the text view in another container in the layout would make this cast throw
        // ClassCastException.
        return new ItemEditPromptOfferBinding((AppCompatTextView) rootView);
    }
}
