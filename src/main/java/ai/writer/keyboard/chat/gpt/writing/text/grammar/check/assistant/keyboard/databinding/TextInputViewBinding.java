package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputView;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.SmartbarView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootView keeps the TextInputView type so callers need no cast, while getRoot exposes the same
 * object as a plain View.
 */
public final class TextInputViewBinding implements ViewBinding {
  @NonNull
  public final TextInputView rootView;

  @NonNull
  public final TextKeyboardLayout keyboardLayout;

  @NonNull
  public final SmartbarView smartbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The argument order is keyboard layout, flipper, frame, smartbar, which differs from the field
   * order. Positional callers must follow the signature, not the field list.
   */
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

}
