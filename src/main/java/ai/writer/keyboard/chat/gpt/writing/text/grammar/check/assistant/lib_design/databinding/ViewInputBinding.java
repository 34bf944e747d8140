/*
 * Binds a layout holding an edit text and an image button. inflate attaches the layout to a parent
 * and binds from that parent, and bind finds both children by id or throws naming the first id it
 * could not find.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewInputBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatEditText inputEditText;

    @NonNull
    public final AppCompatImageButton sendButton;

    private ViewInputBinding(@NonNull View rootView, @NonNull AppCompatEditText inputEditText, @NonNull AppCompatImageButton sendButton) {
        this.rootView = rootView;
        this.inputEditText = inputEditText;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent from Java is rejected here before
        // anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, inflate attaches the views to parent, so parent is what gets
        // bound, not the inflated result.
        inflater.inflate(R.layout.view_input, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewInputBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the id it searched for. If only
        // sendButton is absent, the message names R.id.sendButton's resource.
        missingId: {
            id = R.id.inputEditText;
            AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }
            id = R.id.sendButton;
            AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            return new ViewInputBinding(rootView, inputEditText, sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
