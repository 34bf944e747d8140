/*
 * Gives typed access to the prompt editing panel: its edit field, icon, list and title under an
 * OpenAiEditPromptView root. inflate puts the view_ai_edit_prompt views into the supplied parent
 * and binds that parent. The parent passed in must therefore itself be an OpenAiEditPromptView, or
 * the cast in bind fails.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt.EditPromptEditText;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt.OpenAiEditPromptView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewAiEditPromptBinding implements ViewBinding {
  @NonNull
  public final OpenAiEditPromptView rootView;

  @NonNull
  public final EditPromptEditText editText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  public ViewAiEditPromptBinding(@NonNull OpenAiEditPromptView rootView,
      @NonNull EditPromptEditText editText,
      @NonNull ImageView iconView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.editText = editText;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiEditPromptBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected at once with a NullPointerException whose message is parent,
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is dropped because, with a parent given, it is the parent
    // itself, which is what bind receives.
    inflater.inflate(R.layout.view_ai_edit_prompt, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAiEditPromptBinding bind(@NonNull View rootView) {
    int id;
    // Checks edit_text, icon_view, recycler_view and title_text in turn; the first null breaks out
    // with id still set, so a missing recycler leaves id = R.id.recycler_view.
    missingId: {
      id = R.id.edit_text;
      EditPromptEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // All four children were found; a ClassCastException arises here if rootView is not an
      // OpenAiEditPromptView.
      return new ViewAiEditPromptBinding((OpenAiEditPromptView) rootView, editText, iconView, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
