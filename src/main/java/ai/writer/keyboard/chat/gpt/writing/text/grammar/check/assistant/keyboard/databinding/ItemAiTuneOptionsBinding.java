package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The text view is itself the root, so getRoot and optionText return the same object.
 */
public final class ItemAiTuneOptionsBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView optionText;

    public ItemAiTuneOptionsBinding(@NonNull AppCompatTextView appCompatTextView) {
        this.optionText = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.optionText;
    }
}
