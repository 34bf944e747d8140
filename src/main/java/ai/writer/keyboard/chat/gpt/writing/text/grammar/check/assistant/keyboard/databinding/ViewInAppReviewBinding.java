/*
 * Holds the body, title, rate and later texts of the in-app review view under an InAppReviewView
 * root. inflate puts the view_in_app_review views into the given parent and binds that parent.
 * bind finds body, title, rate and later in that order.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.InAppReviewView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewInAppReviewBinding implements ViewBinding {
  @NonNull
  public final InAppReviewView rootView;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as AppCompatTextView although named as a button; this class sets no click listener.
   */
  @NonNull
  public final AppCompatTextView rateButton;

  @NonNull
  public final AppCompatTextView laterButton;

  public ViewInAppReviewBinding(@NonNull InAppReviewView rootView,
      @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView rateButton,
      @NonNull AppCompatTextView laterButton) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.titleText = titleText;
    this.rateButton = rateButton;
    this.laterButton = laterButton;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppReviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent throws with the message parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the review layout's views to parent, which bind then casts to InAppReviewView.
    inflater.inflate(R.layout.view_in_app_review, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInAppReviewBinding bind(@NonNull View rootView) {
    int id;
    // If rate_button is absent, body and title are found first and the error names rate_button;
    // later_button is then never looked up.
    missingId: {
      id = R.id.body_text;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.rate_button;
      AppCompatTextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }
      id = R.id.later_button;
      AppCompatTextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }
      // Arguments follow the constructor order body, title, rate, later; the four share a type, so
      // order alone matters.
      return new ViewInAppReviewBinding((InAppReviewView) rootView, bodyText, titleText, rateButton,
          laterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
