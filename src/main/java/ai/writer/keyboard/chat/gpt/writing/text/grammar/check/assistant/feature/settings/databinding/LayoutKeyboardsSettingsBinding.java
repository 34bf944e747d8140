/*
 * Wraps the keyboard settings section: a LinearLayoutCompat root holding a Latin layout option
 * view and a default option view. bind resolves the Latin option first, then the default one, and
 * casts the given view to LinearLayoutCompat as the root.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R;
import androidx.viewbinding.ViewBindings;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.DefaultOptionView;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LatinLayoutOptionView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LayoutKeyboardsSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final DefaultOptionView defaultOption;

  @NonNull
  public final LatinLayoutOptionView latinLayoutOption;

  /**
   * Takes the Latin option before the default one, in the same order bind finds them, while the
   * fields are declared the other way round.
   */
  public LayoutKeyboardsSettingsBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull LatinLayoutOptionView latinLayoutOption,
      @NonNull DefaultOptionView defaultOption) {
    this.rootLayout = rootLayout;
    this.defaultOption = defaultOption;
    this.latinLayoutOption = latinLayoutOption;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutKeyboardsSettingsBinding bind(@NonNull View rootView) {
    int id;
    // If latinLayoutOption is absent, the block ends at once with id = R.id.latinLayoutOption, so
    // defaultOption is never looked up.
    missingId: {
      id = R.id.latinLayoutOption;
      LatinLayoutOptionView latinLayoutOption = ViewBindings.findChildViewById(rootView, id);
      if (latinLayoutOption == null) {
        break missingId;
      }
      id = R.id.defaultOption;
      DefaultOptionView defaultOption = ViewBindings.findChildViewById(rootView, id);
      if (defaultOption == null) {
        break missingId;
      }
      // rootView must be a LinearLayoutCompat; any other type throws ClassCastException here after
      // both lookups succeed.
      return new LayoutKeyboardsSettingsBinding((LinearLayoutCompat) rootView, latinLayoutOption, defaultOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
