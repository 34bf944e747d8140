/*
 * Gives typed access to the two RecyclerViews and the MaterialToolbar of a prompts_selection
 * layout. bind takes a view the caller has already inflated, resolves the three children by id in
 * order, and constructs the binding only when all are found. A missing child ends in
 * NullPointerException naming the first absent id.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPromptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final RecyclerView promptsList;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPromptsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView categoriesList,
      @NonNull RecyclerView promptsList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.promptsList = promptsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated, and its root must be a LinearLayout for the later cast to
   * work.
   */
  @NonNull
  public static FragmentPromptsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, e.g. R.id.promptsList if only
    // categoriesList was found.
    missingId: {
      id = R.id.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.promptsList;
      RecyclerView promptsList = ViewBindings.findChildViewById(rootView, id);
      if (promptsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached with all three views non-null.
      return new FragmentPromptsBinding((LinearLayout) rootView, categoriesList, promptsList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
