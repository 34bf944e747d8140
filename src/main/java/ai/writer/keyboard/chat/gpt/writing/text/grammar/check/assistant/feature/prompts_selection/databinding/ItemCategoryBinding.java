/*
 * Gives typed access to the two required children of the item_category layout, whose root is a
 * FrameLayout. inflate builds the layout and hands the root to bind. bind looks up button, then
 * vwMark, and constructs the binding only when both exist; otherwise it throws
 * NullPointerException naming the first one absent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Typed as plain View, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View vwMark;

  private ItemCategoryBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
      @NonNull View vwMark) {
    this.rootView = rootView;
    this.button = button;
    this.vwMark = vwMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated FrameLayout, not parent, reaches bind; attaching needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    // If button is absent, id stays R.id.button and vwMark is never searched.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.vwMark;
      View vwMark = ViewBindings.findChildViewById(rootView, id);
      if (vwMark == null) {
        break missingId;
      }

      // The cast requires item_category's root to be a FrameLayout.
      return new ItemCategoryBinding((FrameLayout) rootView, button, vwMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
