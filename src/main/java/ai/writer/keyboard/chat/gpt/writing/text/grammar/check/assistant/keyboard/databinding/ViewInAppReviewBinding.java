package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.InAppReviewView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewInAppReviewBinding implements ViewBinding {
  @NonNull
  public final InAppReviewView rootView;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Body comes before title here. Both are AppCompatTextView, so swapping them compiles and shows
   * the body text as the heading.
   */
  public ViewInAppReviewBinding(@NonNull InAppReviewView rootView,
      @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
