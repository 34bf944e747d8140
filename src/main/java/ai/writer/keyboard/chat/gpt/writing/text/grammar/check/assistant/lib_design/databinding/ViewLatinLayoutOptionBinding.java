package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LatinLayoutOptionView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewLatinLayoutOptionBinding implements ViewBinding {

    @NonNull
    public final LatinLayoutOptionView rootView;

    @NonNull
    public final AppCompatTextView optionText;

    /**
     * Of the two text views, only the second is kept, as optionText. Argument order therefore
     * decides which view callers can reach.
     */
    public ViewLatinLayoutOptionBinding(@NonNull LatinLayoutOptionView latinLayoutOptionView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = latinLayoutOptionView;
        this.optionText = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
