/*
 * Holds typed references to the keyboard_setup feature's views, built from a view the caller has
 * already inflated. bind resolves three children by id in order and constructs the binding only if
 * all three exist. Unlike the other bindings here, the root field and the constructor are public,
 * so a caller can also build an instance directly, with no lookup or null check.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the keyboard setup screen: the step title, the second step label and the action
 * button.
 */
public final class FragmentKeyboardSetupBinding implements ViewBinding {

    /**
     * Public as well as returned by getRoot as a plain View; bind sets it by casting the given
     * root to LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton keyboardActionBtn;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView tvStep2;

    /**
     * Stores its arguments as given, without checking for null or types; only bind verifies that
     * the views exist.
     */
    public FragmentKeyboardSetupBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton keyboardActionBtn,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvStep2) {
        this.rootView = rootView;
        this.keyboardActionBtn = keyboardActionBtn;
        this.title = title;
        this.tvStep2 = tvStep2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardSetupBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding that view's id. If keyboardActionBtn and
        // title are found but tvStep2 is not, the message names tvStep2.
        missingId: {
            id = R.id.keyboardActionBtn;
            AppCompatButton keyboardActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (keyboardActionBtn == null) {
                break missingId;
            }
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tvStep2;
            AppCompatTextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }
            return new FragmentKeyboardSetupBinding((LinearLayoutCompat) rootView, keyboardActionBtn, title, tvStep2);
        }
        // The id becomes its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
