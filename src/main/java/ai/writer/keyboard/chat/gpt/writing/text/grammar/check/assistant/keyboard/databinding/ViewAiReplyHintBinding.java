package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIReplyHintView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView keeps the AIReplyHintView type, and getRoot returns that same object.
 */
public final class ViewAiReplyHintBinding implements ViewBinding {
  @NonNull
  public final AIReplyHintView rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * actionText, bodyText and titleText share one type and are taken in that order. Swapping them
   * compiles but puts text in the wrong view.
   */
  public ViewAiReplyHintBinding(@NonNull AIReplyHintView rootView,
      @NonNull AppCompatTextView actionText,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
