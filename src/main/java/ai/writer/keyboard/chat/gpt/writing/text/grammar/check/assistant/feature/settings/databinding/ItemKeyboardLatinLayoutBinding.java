package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemKeyboardLatinLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatRadioButton radioButton;

  /**
   * The arguments run radio button, label, container, unlike the field order. rootLayout and
   * container are both FrameLayout, so passing them swapped compiles without complaint.
   */
  public ItemKeyboardLatinLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatTextView labelText,
      @NonNull FrameLayout container) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.labelText = labelText;
    this.radioButton = radioButton;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
