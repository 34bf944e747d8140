/*
 * Groups the four views of a keyboard theme item: the rounded clip frame root, a check icon, a
 * progress bar and a theme image. The constructor sets these final fields once, and getRoot
 * returns the frame. The class has no lookup method, so callers must find the child views
 * themselves and pass them in.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.ClipRadiusFrameLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemKeyboardAppThemeBinding implements ViewBinding {
  @NonNull
  public final ClipRadiusFrameLayout rootLayout;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView themeImage;

  public ItemKeyboardAppThemeBinding(@NonNull ClipRadiusFrameLayout rootLayout,
      @NonNull ImageView checkIcon, @NonNull ImageView themeImage,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.checkIcon = checkIcon;
    this.progressBar = progressBar;
    this.themeImage = themeImage;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
