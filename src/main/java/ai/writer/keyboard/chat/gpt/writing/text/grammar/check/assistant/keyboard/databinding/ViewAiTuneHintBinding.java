/*
 * Binds the AI tune hint: three texts for action, body and title under an AIImproveHintView root.
 * inflate places the view_ai_tune_hint views in the supplied parent and binds that parent. bind
 * resolves action_text, body_text and title_text in that order before building the holder.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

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

  @NonNull
  public static ViewAiTuneHintBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to parent, which becomes the root
    // given to bind.
    inflater.inflate(R.layout.view_ai_tune_hint, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAiTuneHintBinding bind(@NonNull View rootView) {
    int id;
    // If title_text is the only id missing, action and body are found, id ends as R.id.title_text
    // and that name goes into the message.
    missingId: {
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
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root must be an AIImproveHintView for this cast to succeed.
      return new ViewAiTuneHintBinding((AIImproveHintView) rootView, actionText, bodyText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
