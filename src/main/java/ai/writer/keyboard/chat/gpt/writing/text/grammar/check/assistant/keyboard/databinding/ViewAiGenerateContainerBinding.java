package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiGenerateContainerView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView keeps the OpenAiGenerateContainerView type, and getRoot returns that same object.
 */
public final class ViewAiGenerateContainerBinding implements ViewBinding {
  @NonNull
  public final OpenAiGenerateContainerView rootView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView sparkleView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * placeholderGroup and resultGroup are ConstraintLayout Groups. Setting a group's visibility
   * applies it to every view the group references.
   */
  @NonNull
  public final Group placeholderGroup;

  @NonNull
  public final Group resultGroup;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * The arguments are grouped by type (groups, images, scroll view, texts) rather than by field
   * order. Four ImageViews and five AppCompatTextViews share types, so swapping two within a group
   * compiles and binds the wrong view.
   */
  public ViewAiGenerateContainerBinding(
      @NonNull OpenAiGenerateContainerView rootView,
      @NonNull Group placeholderGroup, @NonNull Group resultGroup,
      @NonNull ImageView copyIcon, @NonNull ImageView iconView,
      @NonNull ImageView shareIcon, @NonNull ImageView sparkleView,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.footerText = footerText;
    this.hintText = hintText;
    this.iconView = iconView;
    this.scrollView = scrollView;
    this.shareIcon = shareIcon;
    this.sparkleView = sparkleView;
    this.titleText = titleText;
    this.placeholderGroup = placeholderGroup;
    this.resultGroup = resultGroup;
    this.bodyText = bodyText;
    this.actionText = actionText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
