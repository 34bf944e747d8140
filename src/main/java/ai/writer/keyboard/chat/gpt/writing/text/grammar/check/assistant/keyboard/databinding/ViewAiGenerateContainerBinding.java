/*
 * Collects the views of the AI generate container under an OpenAiGenerateContainerView root. These
 * are two constraint groups (placeholder and result), four images (copy, icon, share and sparkle),
 * a nested scroll view and five texts. inflate adds the view_ai_generate_container views into the
 * given parent and binds that parent as the root. bind resolves all twelve ids in a fixed order
 * and creates the holder only when every one is found.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiGenerateContainerView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ViewAiGenerateContainerBinding implements ViewBinding {
  @NonNull
  public final OpenAiGenerateContainerView rootView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView sparkleView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Group is a ConstraintLayout helper, not a container; it refers to other views by id, so
   * changing its visibility affects those views together.
   */
  @NonNull
  public final Group placeholderGroup;

  @NonNull
  public final Group resultGroup;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Parameters run groups, images, scroll view, then texts, the same order as bind; the compiler
   * treats the five AppCompatTextView parameters as interchangeable, so their order must match
   * bind's call exactly.
   */
  public ViewAiGenerateContainerBinding(
      @NonNull OpenAiGenerateContainerView rootView,
      @NonNull Group placeholderGroup, @NonNull Group resultGroup,
      @NonNull ImageView copyIcon, @NonNull ImageView iconView,
      @NonNull ImageView shareIcon, @NonNull ImageView sparkleView,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.footerText = footerText;
    this.hintText = hintText;
    this.iconView = iconView;
    this.scrollView = scrollView;
    this.shareIcon = shareIcon;
    this.sparkleView = sparkleView;
    this.titleText = titleText;
    this.placeholderGroup = placeholderGroup;
    this.resultGroup = resultGroup;
    this.bodyText = bodyText;
    this.actionText = actionText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiGenerateContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException carrying the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which is then bound and cast, so parent must be an
    // OpenAiGenerateContainerView.
    inflater.inflate(R.layout.view_ai_generate_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAiGenerateContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve lookups either stores a view or breaks out with id naming the missing
    // one; for example, if only hint_text is absent, eight views are found first and the error
    // names hint_text.
    missingId: {
      id = R.id.placeholder_group;
      Group placeholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGroup == null) {
        break missingId;
      }
      id = R.id.result_group;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }
      id = R.id.copy_icon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }
      id = R.id.sparkle_view;
      ImageView sparkleView = ViewBindings.findChildViewById(rootView, id);
      if (sparkleView == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.hint_text;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.body_text;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }
      id = R.id.action_text;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      // Arguments follow the constructor's grouping rather than the order in which the fields are
      // declared.
      return new ViewAiGenerateContainerBinding((OpenAiGenerateContainerView) rootView, placeholderGroup, resultGroup, copyIcon, iconView, shareIcon, sparkleView, scrollView, footerText, hintText, titleText, bodyText, actionText);
    }
    // Turns the numeric id into its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
