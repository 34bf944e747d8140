/*
 * Exposes the developer settings section: a card, eight option rows, a header text and a version
 * text, all reached from a root of plain View type. bind resolves each id beneath the given view
 * in a fixed order. It builds the holder only after every lookup has succeeded, so no field is
 * left null. The root is stored as passed, with no cast, unlike bindings whose root has a fixed
 * type.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R;
import androidx.viewbinding.ViewBindings;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.DefaultOptionView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LayoutDevelopSettingsBinding implements ViewBinding {
  /**
   * The exact view passed to bind; getRoot returns it.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final CardView cardView;

  /**
   * The option fields follow the layout ids, not screen order; bind fills them in the order
   * eighth, fifth, first, fourth, second, seventh, sixth, third.
   */
  @NonNull
  public final DefaultOptionView eighthOption;

  @NonNull
  public final DefaultOptionView fifthOption;

  @NonNull
  public final DefaultOptionView firstOption;

  @NonNull
  public final DefaultOptionView fourthOption;

  @NonNull
  public final DefaultOptionView secondOption;

  @NonNull
  public final DefaultOptionView seventhOption;

  @NonNull
  public final DefaultOptionView sixthOption;

  @NonNull
  public final DefaultOptionView thirdOption;

  @NonNull
  public final AppCompatTextView tvDevelopSettingsHeader;
  @NonNull
  public final AppCompatTextView versionText;

  /**
   * Parameter order matches the argument order used by bind; swapping two DefaultOptionView
   * parameters would still compile but would wire the wrong rows.
   */
  public LayoutDevelopSettingsBinding(@NonNull View rootLayout, @NonNull CardView cardView,
      @NonNull DefaultOptionView eighthOption, @NonNull DefaultOptionView fifthOption,
      @NonNull DefaultOptionView firstOption, @NonNull DefaultOptionView fourthOption,
      @NonNull DefaultOptionView secondOption, @NonNull DefaultOptionView seventhOption,
      @NonNull DefaultOptionView sixthOption, @NonNull DefaultOptionView thirdOption,
      @NonNull AppCompatTextView tvDevelopSettingsHeader, @NonNull AppCompatTextView versionText) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.eighthOption = eighthOption;
    this.fifthOption = fifthOption;
    this.firstOption = firstOption;
    this.fourthOption = fourthOption;
    this.secondOption = secondOption;
    this.seventhOption = seventhOption;
    this.sixthOption = sixthOption;
    this.thirdOption = thirdOption;
    this.tvDevelopSettingsHeader = tvDevelopSettingsHeader;
    this.versionText = versionText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutDevelopSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups follow, and the first missing one breaks out with id still naming it, so only
    // that id is reported even if later ones are also absent. For example, with no versionText the
    // ten earlier views are found, id stays R.id.versionText and the exception names it.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.eighthOption;
      DefaultOptionView eighthOption = ViewBindings.findChildViewById(rootView, id);
      if (eighthOption == null) {
        break missingId;
      }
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
      id = R.id.seventhOption;
      DefaultOptionView seventhOption = ViewBindings.findChildViewById(rootView, id);
      if (seventhOption == null) {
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
      id = R.id.tvDevelopSettingsHeader;
      AppCompatTextView tvDevelopSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDevelopSettingsHeader == null) {
        break missingId;
      }
      id = R.id.versionText;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }
      // Reached only when every lookup returned non-null, which keeps the NonNull fields true.
      return new LayoutDevelopSettingsBinding(rootView, cardView, eighthOption, fifthOption, firstOption, fourthOption, secondOption, seventhOption, sixthOption, thirdOption, tvDevelopSettingsHeader, versionText);
    }
    // getResourceName gives the full package:type/entry form of the failed id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
