/*
 * Binds the keyboard's text input view, giving typed access to the keyboard layout, the smartbar
 * and the view flipper under a TextInputView root. inflate adds the text_input_view layout's views
 * straight into the given parent and then binds that parent. The parent itself therefore becomes
 * the root and must be a TextInputView. bind also requires a FrameLayout with id layout to be
 * present.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputView;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.SmartbarView;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputViewBinding implements ViewBinding {
  @NonNull
  public final TextInputView rootView;

  @NonNull
  public final TextKeyboardLayout keyboardLayout;

  @NonNull
  public final SmartbarView smartbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  public TextInputViewBinding(@NonNull TextInputView rootView,
      @NonNull TextKeyboardLayout keyboardLayout, @NonNull ViewFlipper viewFlipper,
      @NonNull FrameLayout layout, @NonNull SmartbarView smartbar) {
    this.rootView = rootView;
    this.keyboardLayout = keyboardLayout;
    this.smartbar = smartbar;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message parent when given null, since the inflated views have nowhere to go
    // without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the new views to parent, so
    // bind below searches parent and casts it.
    inflater.inflate(R.layout.text_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TextInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is keyboard_layout, view_flipper, layout, smartbar; for example, if smartbar is
    // the only one missing, the first three are found and id = R.id.smartbar is reported.
    missingId: {
      id = R.id.keyboard_layout;
      TextKeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.smartbar;
      SmartbarView smartbar = ViewBindings.findChildViewById(rootView, id);
      if (smartbar == null) {
        break missingId;
      }
      return new TextInputViewBinding((TextInputView) rootView, keyboardLayout, viewFlipper, layout,
          smartbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
