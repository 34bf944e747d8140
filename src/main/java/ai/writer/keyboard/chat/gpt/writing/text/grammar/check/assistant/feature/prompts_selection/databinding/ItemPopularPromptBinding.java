/*
 * Holds typed references to the title, description and favourite icon of a popular-prompt row
 * whose root is a ConstraintLayout. inflate builds the row from R.layout.item_popular_prompt and
 * passes it to bind. bind looks up each child by id and constructs the holder, so callers read the
 * public fields instead of searching the view tree again.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPopularPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final AppCompatTextView titleView;

  private ItemPopularPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionView, @NonNull ImageView favouriteIcon,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.favouriteIcon = favouriteIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params for the root, and the row is
    // added by hand only when asked; either way inflate returns the inflated row itself, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.item_popular_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularPromptBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one failure path. Each lookup that finds nothing breaks out with id
    // still holding the id it tried, and the code after the block turns that into the resource
    // name in the exception message; for example, a row lacking favouriteIcon fails naming that
    // id.
    missingId: {
      id = R.id.descriptionView;
      AppCompatTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.favouriteIcon;
      ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs the row root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new ItemPopularPromptBinding((ConstraintLayout) rootView, descriptionView,
          favouriteIcon, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
