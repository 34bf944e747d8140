package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the options screen. It looks nothing up itself, so callers pass views that
 * already exist, and every field stays fixed once the constructor sets it.
 */
public final class FragmentOptionsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat optionsList;

  @NonNull
  public final Toolbar toolbar;

  public FragmentOptionsBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull LinearLayoutCompat optionsList, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.optionsList = optionsList;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
