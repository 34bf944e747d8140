/*
 * Binds the R.layout.item_progress_typing layout, a FrameLayout root containing a TextView with ID
 * text. inflate builds the tree, adds it to parent only when asked, and passes it to bind. bind
 * finds the text view and returns a binding with both views, or throws NullPointerException
 * carrying the ID's resource name if it is missing.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProgressTypingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView text;

  public ItemProgressTypingBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressTypingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_progress_typing, parent, false);
    // Because the view is added here by hand, parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressTypingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a FrameLayout.
      return new ItemProgressTypingBinding((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
