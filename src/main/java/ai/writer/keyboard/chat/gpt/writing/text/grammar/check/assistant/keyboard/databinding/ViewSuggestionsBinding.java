/*
 * Binds a LinearLayout root to its three suggestion text views and its close icon. Only bind is
 * offered: the caller supplies a view that is already inflated. bind finds the four children by id
 * and builds the holder, or throws naming the first id it could not find.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The three suggestion slots of the smartbar and the button that closes them.
 */
public final class ViewSuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView suggestion1;

  @NonNull
  public final AppCompatTextView suggestion2;

  @NonNull
  public final AppCompatTextView suggestion3;

  @NonNull
  public final ImageView actionClose;

  private ViewSuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView suggestion1, @NonNull AppCompatTextView suggestion2,
      @NonNull AppCompatTextView suggestion3, @NonNull ImageView actionClose) {
    this.rootView = rootView;
    this.suggestion1 = suggestion1;
    this.suggestion2 = suggestion2;
    this.suggestion3 = suggestion3;
    this.actionClose = actionClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id still set, so the exception below reports
    // that id; the slots are checked in the order 1, 2, 3, then the close icon.
    missingId: {
      id = R.id.suggestion1;
      AppCompatTextView suggestion1 = ViewBindings.findChildViewById(rootView, id);
      if (suggestion1 == null) {
        break missingId;
      }
      id = R.id.suggestion2;
      AppCompatTextView suggestion2 = ViewBindings.findChildViewById(rootView, id);
      if (suggestion2 == null) {
        break missingId;
      }
      id = R.id.suggestion3;
      AppCompatTextView suggestion3 = ViewBindings.findChildViewById(rootView, id);
      if (suggestion3 == null) {
        break missingId;
      }
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      // The cast needs the supplied root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ViewSuggestionsBinding((LinearLayout) rootView, suggestion1, suggestion2,
          suggestion3, actionClose);
    }
    // The id is turned into its resource name, so the message shows the action_close entry, for
    // example, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
