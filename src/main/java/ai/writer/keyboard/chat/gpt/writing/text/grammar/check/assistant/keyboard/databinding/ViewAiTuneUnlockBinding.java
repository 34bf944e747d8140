/*
 * Wraps the unlock view's icon and label under an OpenAIUnlockView root. inflate puts the
 * view_ai_tune_unlock views into the given parent and binds that parent. bind looks up the icon
 * before the label.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAIUnlockView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewAiTuneUnlockBinding implements ViewBinding {
  @NonNull
  public final OpenAIUnlockView rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ImageView iconView;

  /**
   * Takes the icon before the label, matching bind, even though labelText is declared first.
   */
  public ViewAiTuneUnlockBinding(@NonNull OpenAIUnlockView rootView,
      @NonNull ImageView iconView, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconView = iconView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiTuneUnlockBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      // A null parent throws at once, with parent as the message.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_ai_tune_unlock, parent);
    // The inflated views are added to parent, so bind searches parent and casts it to
    // OpenAIUnlockView.
    return bind(parent);
  }

  @NonNull
  public static ViewAiTuneUnlockBinding bind(@NonNull View rootView) {
    int id;
    // With no icon_view the label is never searched; id stays R.id.icon_view and that name is
    // reported.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      return new ViewAiTuneUnlockBinding((OpenAIUnlockView) rootView, iconView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
