package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIWriteHintView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView keeps the AIWriteHintView type.
 */
public final class ViewAiWriteHintBinding implements ViewBinding {
  @NonNull
  public final AIWriteHintView rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Four text views of one type arrive as action, body, footer, title. A call that swaps any two
   * compiles and shows text in the wrong place.
   */
  public ViewAiWriteHintBinding(@NonNull AIWriteHintView rootView,
      @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
