/*
 * Holds typed references to the five required views of fragment_chat. R here is the chat feature's
 * own resource class, so the layout and all ids resolve from that module. inflate creates the
 * layout and hands its root to bind. bind resolves each child by id in a fixed order and returns a
 * binding only when all are present. Otherwise it throws NullPointerException with the resource
 * name of the first absent id.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.R;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.ChatInput;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The chat screen: toolbar with the reset button, the message list and the input.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ChatInput ciChatInput;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final Toolbar tbToolbar;

  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull ImageView btnClear, @NonNull ChatInput ciChatInput,
      @NonNull RecyclerView rvMessages, @NonNull Toolbar tbToolbar) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.btnClear = btnClear;
    this.ciChatInput = ciChatInput;
    this.rvMessages = rvMessages;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; parent
    // is used for layout params and, when attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code with id still set. For
    // example, if arrowDown and btnClear exist but ciChatInput does not, id is R.id.ciChatInput
    // when the block is left.
    missingId: {
      id = R.id.arrowDown;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.ciChatInput;
      ChatInput ciChatInput = ViewBindings.findChildViewById(rootView, id);
      if (ciChatInput == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tbToolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      // Only reached after all five lookups return non-null; the cast requires fragment_chat's
      // root to be a LinearLayout.
      return new FragmentChatBinding((LinearLayout) rootView, arrowDown, btnClear, ciChatInput,
          rvMessages, tbToolbar);
    }
    // getResourceName gives the id's package:type/entry form, so the message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
