package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.support.WritelyViewFlipper;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputView;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.InputView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the outer FrameLayout, not inputView or textInputView.
 */
public final class ViewKeyboardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final TextInputView textInputView;

  @NonNull
  public final WritelyViewFlipper viewFlipper;

  /**
   * The argument order (input view, container, flipper, text input view) differs from the field
   * order. rootLayout and container are both FrameLayout, so only position tells them apart.
   */
  public ViewKeyboardBinding(@NonNull FrameLayout rootLayout, @NonNull InputView inputView,
      @NonNull FrameLayout container, @NonNull WritelyViewFlipper viewFlipper,
      @NonNull TextInputView textInputView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.inputView = inputView;
    this.textInputView = textInputView;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
