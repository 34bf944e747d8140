/*
 * Binds a Latin layout choice row. inflate builds item_keyboard_latin_layout, optionally attaches
 * it, and passes the new root to bind. bind looks up the radio button, the label and the inner
 * container and wraps them together with the root frame, so callers get typed fields instead of
 * calling find methods themselves.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemKeyboardLatinLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatRadioButton radioButton;

  public ItemKeyboardLatinLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatTextView labelText,
      @NonNull FrameLayout container) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.labelText = labelText;
    this.radioButton = radioButton;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemKeyboardLatinLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attaching makes the inflater return the new item root rather than parent,
    // while a non-null parent is still used for the root's layout parameters; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.item_keyboard_latin_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardLatinLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run radio button, label, container; the first missing one ends the block with id
    // naming it, so a missing label leaves id = R.id.labelText and the container is not checked.
    missingId: {
      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }
      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      return new ItemKeyboardLatinLayoutBinding((FrameLayout) rootView, radioButton, labelText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
