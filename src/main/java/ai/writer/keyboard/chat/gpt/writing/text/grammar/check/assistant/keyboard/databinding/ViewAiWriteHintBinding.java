/*
 * Binds the AI write hint: action, body, footer and title texts under an AIWriteHintView root.
 * inflate adds the view_ai_write_hint views to the given parent and passes that parent to bind.
 * bind resolves the four texts in order and builds the holder.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIWriteHintView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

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
   * Parameters run action, body, footer, title, the same order as bind's lookups; all are
   * AppCompatTextView, so the order alone keeps each field on its own view.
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

  @NonNull
  public static ViewAiWriteHintBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects null with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, and parent itself is bound, so parent must be an
    // AIWriteHintView.
    inflater.inflate(R.layout.view_ai_write_hint, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAiWriteHintBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id ends the block; for example, if footer_text is absent after action and
    // body are found, id is left as R.id.footer_text and title_text is not checked.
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
      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new ViewAiWriteHintBinding((AIWriteHintView) rootView, actionText, bodyText, footerText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
