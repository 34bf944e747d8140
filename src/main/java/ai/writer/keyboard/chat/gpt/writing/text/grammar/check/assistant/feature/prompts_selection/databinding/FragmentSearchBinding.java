/*
 * Gives typed access to the four required views of a prompts_selection search layout. bind takes
 * an already inflated view, resolves each child by id in a fixed order, and builds the binding
 * only when all four exist. Otherwise it throws NullPointerException naming the first id it could
 * not find, so each public field of a returned instance is non-null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyResultView;

  @NonNull
  public final TextInputEditText searchInputText;

  @NonNull
  public final RecyclerView searchResultsRv;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emptyResultView, @NonNull TextInputEditText searchInputText,
      @NonNull RecyclerView searchResultsRv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyResultView = emptyResultView;
    this.searchInputText = searchInputText;
    this.searchResultsRv = searchResultsRv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller supplies the inflated root; it must be a LinearLayout, or the constructor call
   * below fails with ClassCastException.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null with id still set to it. For example, if the first three
    // views exist but toolbar does not, the message names toolbar.
    missingId: {
      id = R.id.emptyResultView;
      AppCompatTextView emptyResultView = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultView == null) {
        break missingId;
      }

      id = R.id.searchInputText;
      TextInputEditText searchInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      id = R.id.searchResultsRv;
      RecyclerView searchResultsRv = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four lookups succeeded, so no field receives null.
      return new FragmentSearchBinding((LinearLayout) rootView, emptyResultView, searchInputText,
          searchResultsRv, toolbar);
    }
    // getResourceName converts the id to package:type/entry so the message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
