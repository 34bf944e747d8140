package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiImproveContainerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the improve panel. lottieView is a Lottie animation view, and rootView keeps the
 * OpenAiImproveContainerView type.
 */
public final class ViewAiImproveContainerBinding implements ViewBinding {
  @NonNull
  public final OpenAiImproveContainerView rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * loadingGroup and resultGroup are ConstraintLayout Groups. Toggling a group's visibility sets
   * it on every view the group references.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group resultGroup;

  /**
   * The arguments are grouped roughly by type, with progressBar last, unlike the field order. The
   * four text views share one type, so passing them out of order compiles without complaint.
   */
  public ViewAiImproveContainerBinding(@NonNull OpenAiImproveContainerView rootView,
      @NonNull Group loadingGroup, @NonNull Group resultGroup,
      @NonNull ImageView closeIcon, @NonNull LottieAnimationView lottieView,
      @NonNull ImageView iconView, @NonNull RecyclerView suggestionList,
      @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.loadingGroup = loadingGroup;
    this.iconView = iconView;
    this.actionText = actionText;
    this.bodyText = bodyText;
    this.suggestionList = suggestionList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
    this.resultGroup = resultGroup;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
