/*
 * Gathers the views of the AI improve container under an OpenAiImproveContainerView root. These
 * are loading and result constraint groups, a close icon, a Lottie animation, an icon, a
 * suggestion RecyclerView, four texts and a progress bar. inflate adds the
 * view_ai_improve_container views to the given parent and binds the parent itself. bind walks the
 * eleven child ids in order and stops at the first one it cannot find.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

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

public final class ViewAiImproveContainerBinding implements ViewBinding {
  @NonNull
  public final OpenAiImproveContainerView rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A constraint Group: toggling its visibility applies to the views it references by id rather
   * than to children.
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

  /**
   * LottieAnimationView comes from the Lottie library and plays animations; it is found like any
   * other child.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group resultGroup;

  /**
   * Constructor order is groups, close icon, Lottie view, icon, list, four texts, progress bar,
   * and bind's call mirrors it; the texts share one type, so a mismatch would still compile.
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

  @NonNull
  public static ViewAiImproveContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views join parent, and parent is handed to bind, where it is cast to
    // OpenAiImproveContainerView.
    inflater.inflate(R.layout.view_ai_improve_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAiImproveContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run loading_group, result_group, close_icon, lottie_view, icon_view,
    // suggestion_list, the four texts, then progress_bar; if only progress_bar is missing, ten
    // views are found before id = R.id.progress_bar is reported.
    missingId: {
      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }
      id = R.id.result_group;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.suggestion_list;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }
      id = R.id.action_text;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.body_text;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Every lookup succeeded; a root of another type throws ClassCastException at this cast.
      return new ViewAiImproveContainerBinding((OpenAiImproveContainerView) rootView, loadingGroup, resultGroup, closeIcon, lottieView, iconView, suggestionList, actionText, bodyText, subtitleText, titleText, progressBar);
    }
    // Converts the remembered id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
