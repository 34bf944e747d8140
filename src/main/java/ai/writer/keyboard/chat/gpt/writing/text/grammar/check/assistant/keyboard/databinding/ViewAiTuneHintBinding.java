package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIImproveHintView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewAiTuneHintBinding implements ViewBinding {
  @NonNull
  public final AIImproveHintView rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Rooted in an AIImproveHintView. The three text views share a type, so argument order alone
   * tells them apart; swapping two compiles but shows the wrong text.
   */
  public ViewAiTuneHintBinding(@NonNull AIImproveHintView rootView,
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
