/*
 * Connects the smartbar's SmartbarView root to its children: the button strip, the AI and
 * clipboard controls, the suggestion view and the hint lines. inflate puts R.layout.view_smartbar
 * into a given parent and then binds that parent, so the parent itself must be the SmartbarView.
 * bind looks up sixteen children by id and builds the holder, or throws naming the first one it
 * could not find.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.SmartbarView;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.SuggestionView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The smartbar row: the AI buttons (Improve, Write, Reply, settings), the suggestion strip and
 * the two hint lines.
 */
public final class ViewSmartbarBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, not a view created from the layout.
   */
  @NonNull
  private final SmartbarView rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final HorizontalScrollView svButtonsContainer;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references together.
   */
  @NonNull
  public final Group mainGroup;

  @NonNull
  public final FrameLayout aiChangeTone;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final FrameLayout clipboardOpen;

  @NonNull
  public final AppCompatTextView tvAIWrite;

  @NonNull
  public final FrameLayout clipboardClose;

  @NonNull
  public final AppCompatTextView tvAIReply;

  @NonNull
  public final SuggestionView vwSugestion;

  @NonNull
  public final FrameLayout aiCustom;

  @NonNull
  public final ImageView ibSettings;

  @NonNull
  public final ImageView clipboardButton;

  @NonNull
  public final AppCompatTextView tvLineHint;

  @NonNull
  public final AppCompatTextView tvLineReplyHint;

  @NonNull
  public final AppCompatTextView sbInlineImprove;

  private ViewSmartbarBinding(@NonNull SmartbarView rootView,
      @NonNull ConstraintLayout layout,
      @NonNull HorizontalScrollView svButtonsContainer,
      @NonNull Group mainGroup,
      @NonNull FrameLayout aiChangeTone,
      @NonNull AppCompatTextView titleView,
      @NonNull FrameLayout clipboardOpen,
      @NonNull AppCompatTextView tvAIWrite,
      @NonNull FrameLayout clipboardClose,
      @NonNull AppCompatTextView tvAIReply,
      @NonNull SuggestionView vwSugestion,
      @NonNull FrameLayout aiCustom,
      @NonNull ImageView ibSettings,
      @NonNull ImageView clipboardButton,
      @NonNull AppCompatTextView tvLineHint,
      @NonNull AppCompatTextView tvLineReplyHint,
      @NonNull AppCompatTextView sbInlineImprove) {
    this.rootView = rootView;
    this.layout = layout;
    this.svButtonsContainer = svButtonsContainer;
    this.mainGroup = mainGroup;
    this.aiChangeTone = aiChangeTone;
    this.titleView = titleView;
    this.clipboardOpen = clipboardOpen;
    this.tvAIWrite = tvAIWrite;
    this.clipboardClose = clipboardClose;
    this.tvAIReply = tvAIReply;
    this.vwSugestion = vwSugestion;
    this.aiCustom = aiCustom;
    this.ibSettings = ibSettings;
    this.clipboardButton = clipboardButton;
    this.tvLineHint = tvLineHint;
    this.tvLineReplyHint = tvLineReplyHint;
    this.sbInlineImprove = sbInlineImprove;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same SmartbarView the inflate caller supplied.
    return rootView;
  }

  @NonNull
  public static ViewSmartbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs even though the parameter is marked @NonNull, because the annotation is not
    // enforced at runtime; the exception message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, the inflater attaches the layout's views to it, so the return value is
    // not needed and bind runs on the parent.
    inflater.inflate(R.layout.view_smartbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSmartbarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first missing view. id keeps the last id
    // tried, and the code after the block names it in the exception; for example, a layout lacking
    // both main_group and ai_custom reports main_group.
    missingId: {
      id = R.id.layout;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.sv_buttons_container;
      HorizontalScrollView svButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (svButtonsContainer == null) {
        break missingId;
      }
      id = R.id.main_group;
      // A Group is found like any other child, so a layout without it fails here in the same way.
      Group mainGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainGroup == null) {
        break missingId;
      }
      id = R.id.ai_change_tone;
      FrameLayout aiChangeTone = ViewBindings.findChildViewById(rootView, id);
      if (aiChangeTone == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.clipboard_open;
      FrameLayout clipboardOpen = ViewBindings.findChildViewById(rootView, id);
      if (clipboardOpen == null) {
        break missingId;
      }
      id = R.id.tv_ai_write;
      AppCompatTextView tvAIWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvAIWrite == null) {
        break missingId;
      }
      id = R.id.clipboard_close;
      FrameLayout clipboardClose = ViewBindings.findChildViewById(rootView, id);
      if (clipboardClose == null) {
        break missingId;
      }
      id = R.id.tv_ai_reply;
      AppCompatTextView tvAIReply = ViewBindings.findChildViewById(rootView, id);
      if (tvAIReply == null) {
        break missingId;
      }
      id = R.id.vw_sugestion;
      SuggestionView vwSugestion = ViewBindings.findChildViewById(rootView, id);
      if (vwSugestion == null) {
        break missingId;
      }
      id = R.id.ai_custom;
      FrameLayout aiCustom = ViewBindings.findChildViewById(rootView, id);
      if (aiCustom == null) {
        break missingId;
      }
      id = R.id.ib_settings;
      ImageView ibSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibSettings == null) {
        break missingId;
      }
      id = R.id.clipboard_button;
      ImageView clipboardButton = ViewBindings.findChildViewById(rootView, id);
      if (clipboardButton == null) {
        break missingId;
      }
      id = R.id.tv_line_hint;
      AppCompatTextView tvLineHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLineHint == null) {
        break missingId;
      }
      id = R.id.tv_line_reply_hint;
      AppCompatTextView tvLineReplyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLineReplyHint == null) {
        break missingId;
      }
      id = R.id.sb_inline_improve;
      AppCompatTextView sbInlineImprove = ViewBindings.findChildViewById(rootView, id);
      if (sbInlineImprove == null) {
        break missingId;
      }
      // The cast needs rootView to be a SmartbarView; any other view throws ClassCastException,
      // and only after all sixteen children were found.
      return new ViewSmartbarBinding((SmartbarView) rootView, layout, svButtonsContainer, mainGroup, aiChangeTone, titleView, clipboardOpen, tvAIWrite, clipboardClose, tvAIReply, vwSugestion, aiCustom, ibSettings, clipboardButton, tvLineHint, tvLineReplyHint, sbInlineImprove);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
