/*
 * Binds the view_latin_layout_option layout to typed fields for its two text views. inflate
 * attaches the layout to parent and binds parent, and bind casts its argument to
 * LatinLayoutOptionView, so a parent of another type fails with ClassCastException.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.R;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LatinLayoutOptionView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLatinLayoutOptionBinding implements ViewBinding {

    @NonNull
    public final LatinLayoutOptionView rootView;

    @NonNull
    public final AppCompatTextView optionSecondaryText;

    @NonNull
    public final AppCompatTextView optionText;

    /**
     * The text views come in the order view binding gives them, by id: optionSecondaryText, then
     * optionText.
     */
    public ViewLatinLayoutOptionBinding(@NonNull LatinLayoutOptionView latinLayoutOptionView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = latinLayoutOptionView;
        this.optionSecondaryText = appCompatTextView;
        this.optionText = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewLatinLayoutOptionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checking parent before inflating turns a null into a NullPointerException with the
        // message "parent" rather than one from deeper in the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the new children end up under
        // parent, which bind then searches.
        inflater.inflate(R.layout.view_latin_layout_option, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewLatinLayoutOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup so that, on a break, it holds the id that was
            // not found; if both views are missing, the message names optionSecondaryText because
            // it is checked first.
            id = R.id.optionSecondaryText;
            AppCompatTextView optionSecondaryText = ViewBindings.findChildViewById(rootView, id);
            if (optionSecondaryText == null) {
                break missingId;
            }
            id = R.id.optionText;
            AppCompatTextView optionText = ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }
            return new ViewLatinLayoutOptionBinding((LatinLayoutOptionView) rootView, optionSecondaryText, optionText);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
