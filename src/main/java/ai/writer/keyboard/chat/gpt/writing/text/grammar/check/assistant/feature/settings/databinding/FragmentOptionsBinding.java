/*
 * Holds typed references to the options screen's coordinator root, its option list container and
 * its toolbar, so callers reach them without repeated lookups. bind searches the given root for
 * both child ids in turn and builds the holder, and getRoot returns the root it was built from.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it was
    // seeking; for example, if optionsList is found but toolbar is not, id equals R.id.toolbar and
    // the message below names that entry.
    missingId: {
      id = R.id.optionsList;
      LinearLayoutCompat optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new FragmentOptionsBinding((CoordinatorLayout) rootView, optionsList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
