/*
 * Binds the Latin keyboard layout settings screen, a LinearLayoutCompat root holding a layouts
 * list and a toolbar. bind takes an already inflated view and looks up both children by id. It
 * builds the binding only when both are found and otherwise throws.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentKeyboardLatinLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView layoutsList;

    @NonNull
    public final Toolbar toolbar;

    public FragmentKeyboardLatinLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView layoutsList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.layoutsList = layoutsList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardLatinLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the error below names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.layoutsList;
            RecyclerView layoutsList = ViewBindings.findChildViewById(rootView, id);
            if (layoutsList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
            return new FragmentKeyboardLatinLayoutBinding((LinearLayoutCompat) rootView, layoutsList, toolbar);
        }
        // Reached only through break. For example, if layoutsList is found but toolbar is not, id
        // equals R.id.toolbar and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
