package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAIUnlockView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView keeps the OpenAIUnlockView type.
 */
public final class ViewAiTuneUnlockBinding implements ViewBinding {
  @NonNull
  public final OpenAIUnlockView rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ImageView iconView;

  /**
   * Takes the icon before the label, the reverse of the field order. The two types differ, so a
   * swap fails to compile.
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

}
