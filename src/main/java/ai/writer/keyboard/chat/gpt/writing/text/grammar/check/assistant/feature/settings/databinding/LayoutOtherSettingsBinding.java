/*
 * Holds the six option rows of the other settings section together with their root view. bind
 * finds each row beneath the given view in the order fifth, first, fourth, second, sixth, third,
 * and stops at the first one it cannot find. The root is kept as passed, without a cast.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R;
import androidx.viewbinding.ViewBindings;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.DefaultOptionView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutOtherSettingsBinding implements ViewBinding {
  @NonNull
  public final View rootLayout;

  @NonNull
  public final DefaultOptionView fifthOption;

  @NonNull
  public final DefaultOptionView firstOption;

  @NonNull
  public final DefaultOptionView fourthOption;

  @NonNull
  public final DefaultOptionView secondOption;

  @NonNull
  public final DefaultOptionView sixthOption;

  @NonNull
  public final DefaultOptionView thirdOption;

  /**
   * Arguments must follow bind's order; all six rows share the DefaultOptionView type, so a swap
   * would compile but bind fields to the wrong rows.
   */
  public LayoutOtherSettingsBinding(@NonNull View rootLayout, @NonNull DefaultOptionView fifthOption,
      @NonNull DefaultOptionView firstOption, @NonNull DefaultOptionView fourthOption,
      @NonNull DefaultOptionView secondOption, @NonNull DefaultOptionView sixthOption,
      @NonNull DefaultOptionView thirdOption) {
    this.rootLayout = rootLayout;
    this.fifthOption = fifthOption;
    this.firstOption = firstOption;
    this.fourthOption = fourthOption;
    this.secondOption = secondOption;
    this.sixthOption = sixthOption;
    this.thirdOption = thirdOption;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutOtherSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A missing row leaves id set to its resource id; for example, if fourthOption is absent,
    // fifth and first were found, id equals R.id.fourthOption, and second, sixth and third are not
    // checked.
    missingId: {
      id = R.id.fifthOption;
      DefaultOptionView fifthOption = ViewBindings.findChildViewById(rootView, id);
      if (fifthOption == null) {
        break missingId;
      }
      id = R.id.firstOption;
      DefaultOptionView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }
      id = R.id.fourthOption;
      DefaultOptionView fourthOption = ViewBindings.findChildViewById(rootView, id);
      if (fourthOption == null) {
        break missingId;
      }
      id = R.id.secondOption;
      DefaultOptionView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }
      id = R.id.sixthOption;
      DefaultOptionView sixthOption = ViewBindings.findChildViewById(rootView, id);
      if (sixthOption == null) {
        break missingId;
      }
      id = R.id.thirdOption;
      DefaultOptionView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }
      return new LayoutOtherSettingsBinding(rootView, fifthOption, firstOption, fourthOption, secondOption, sixthOption, thirdOption);
    }
    // Resolves the failed id to its resource name for the message, so the NullPointerException
    // text reads Missing required view with ID: followed by the package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
