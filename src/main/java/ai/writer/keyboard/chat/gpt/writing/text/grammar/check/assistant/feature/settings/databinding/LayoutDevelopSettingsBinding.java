package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.DefaultOptionView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a card with eight option views of one type and a version label. getRoot returns the plain
 * View root, not the card.
 */
public final class LayoutDevelopSettingsBinding implements ViewBinding {
  @NonNull
  public final View rootLayout;

  @NonNull
  public final CardView cardView;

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
  public final AppCompatTextView versionText;

  /**
   * After cardView, the option arguments are sorted by name (eighth, fifth, first, ...), not by
   * position. All share one type, so any mix-up compiles and wires the wrong row.
   */
  public LayoutDevelopSettingsBinding(@NonNull View rootLayout, @NonNull CardView cardView,
      @NonNull DefaultOptionView eighthOption, @NonNull DefaultOptionView fifthOption,
      @NonNull DefaultOptionView firstOption, @NonNull DefaultOptionView fourthOption,
      @NonNull DefaultOptionView secondOption, @NonNull DefaultOptionView seventhOption,
      @NonNull DefaultOptionView sixthOption, @NonNull DefaultOptionView thirdOption,
      @NonNull AppCompatTextView versionText) {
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
    this.versionText = versionText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
