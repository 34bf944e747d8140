/*
 * Builds the keyboard view from the view_keyboard layout, giving typed access to its FrameLayout
 * root, an InputView, an inner container, a flipper and the TextInputView. Both inflate overloads
 * create a new root rather than filling a parent, and optionally attach it. They then hand it to
 * bind, which looks up the four children and casts the root to FrameLayout.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.support.WritelyViewFlipper;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputView;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.InputView;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewKeyboardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final TextInputView textInputView;

  @NonNull
  public final WritelyViewFlipper viewFlipper;

  public ViewKeyboardBinding(@NonNull FrameLayout rootLayout, @NonNull InputView inputView,
      @NonNull FrameLayout container, @NonNull WritelyViewFlipper viewFlipper,
      @NonNull TextInputView textInputView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.inputView = inputView;
    this.textInputView = textInputView;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the new root gets no parent layout parameters and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so that the inflater returns the new root instead of parent;
    // attaching is done below when asked.
    View root = inflater.inflate(R.layout.view_keyboard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Order is input_view, container, view_flipper, text_input_view; for example, with no
    // view_flipper the first two are found and id = R.id.view_flipper is reported.
    missingId: {
      id = R.id.input_view;
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.view_flipper;
      WritelyViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }
      id = R.id.text_input_view;
      TextInputView textInputView = ViewBindings.findChildViewById(rootView, id);
      if (textInputView == null) {
        break missingId;
      }
      // All four children were found, and rootView must be a FrameLayout for this cast.
      return new ViewKeyboardBinding((FrameLayout) rootView, inputView, container, viewFlipper,
          textInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
