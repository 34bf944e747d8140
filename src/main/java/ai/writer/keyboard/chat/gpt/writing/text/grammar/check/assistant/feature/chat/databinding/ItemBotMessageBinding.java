/*
 * Gives typed access to the four required views of the item_bot_message layout, resolved from the
 * chat feature's R. inflate builds the layout and passes the root to bind. bind checks each child
 * by id in order and constructs the binding only when none is missing, so each public field of a
 * returned instance is non-null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A bot answer: its text and the copy, share and listen buttons.
 */
public final class ItemBotMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivButtonCopy;

  @NonNull
  public final ImageView ivButtonListen;

  @NonNull
  public final ImageView ivButtonShare;

  @NonNull
  public final TextView tvMessage;

  private ItemBotMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivButtonCopy,
      @NonNull ImageView ivButtonListen, @NonNull ImageView ivButtonShare,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivButtonCopy = ivButtonCopy;
    this.ivButtonListen = ivButtonListen;
    this.ivButtonShare = ivButtonShare;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this item's root rather than parent; the optional
    // addView then attaches it, and it needs parent non-null.
    View root = inflater.inflate(R.layout.item_bot_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id still
    // names that view. For example, if ivButtonCopy and ivButtonListen are found but ivButtonShare
    // is not, the message names ivButtonShare.
    missingId: {
      id = R.id.ivButtonCopy;
      ImageView ivButtonCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonCopy == null) {
        break missingId;
      }

      id = R.id.ivButtonListen;
      ImageView ivButtonListen = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonListen == null) {
        break missingId;
      }

      id = R.id.ivButtonShare;
      ImageView ivButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonShare == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All four children exist at this point; the root must be a LinearLayout for the cast to
      // succeed.
      return new ItemBotMessageBinding((LinearLayout) rootView, ivButtonCopy, ivButtonListen,
          ivButtonShare, tvMessage);
    }
    // The numeric id is converted to its resource name so the NullPointerException message points
    // to the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
