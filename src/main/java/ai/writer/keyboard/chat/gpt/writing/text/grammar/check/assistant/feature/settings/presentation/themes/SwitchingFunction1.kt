/*
 * Packs many unrelated single-argument callbacks into one function object: a theme gallery list
 * update, word-range lookup, suggestion commit, theme tinting for several keyboard views, AI panel
 * event rendering, onboarding fragment setup, view-state reducers, collection and map toString
 * helpers, and kotlinx.serialization descriptor builders. Each instance is fixed to one behaviour
 * by the case index and one captured target given at construction. Calling it with a single
 * argument selects the branch, casts the target and the argument to the types that branch needs,
 * and either mutates the target or returns a computed value. Side-effect branches return Unit. No
 * state is shared between instances beyond what the captured target holds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model.KeyboardThemeUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.AbstractEditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorRange
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup.PopupExtendedView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup.PopupView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.InappReviewPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAIUnlockPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiEditPromptPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiGeneratePresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.InAppReviewView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.SmartbarView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.SuggestionView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.ImeUiHintType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAIUnlockView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiGenerateContainerClickListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiGenerateContainerView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.dpToPx
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.copyToClipboard
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.OnBoardingContainerFragment
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.OnBoardingContainerViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.OnBoardingVariant002Fragment
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.OnBoardingVariant003Fragment
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.OnBoardingVariant004Fragment
import android.content.res.ColorStateList
import android.icu.text.BreakIterator
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer

/**
 * A class switch to the corresponding action depending on the constructor parameter [caseIndex].
 * Hence the name of the class.
 */
@OptIn(InternalSerializationApi::class)
class SwitchingFunction1(
    val caseIndex: Int,
    val target: Any?,
) : (Any?) -> Any? {
    /**
     * Every branch casts both target and p1 without checks, so pairing a case index with the wrong
     * target or argument type throws ClassCastException at call time rather than at construction.
     */
    override operator fun invoke(p1: Any?): Any? {
        // The index is read on every call but never changes after construction, so one instance
        // always takes the same branch.
        return when (caseIndex) {
            // Replaces the gallery adapter's contents with the given theme list.
            0 -> {
                (target as KeyboardThemeGalleryFragment).adapter.submitList(p1 as List<KeyboardThemeUi>)
                Unit
            }

            // Finds the range of the last word in the target text, using a BreakIterator passed in
            // as the argument.
            1 -> {
                (p1 as BreakIterator).apply {
                    // setText resets the iterator, so any earlier position or text it held is
                    // discarded.
                    setText((target as CharSequence).toString())
                }.let {
                    // last() moves to the final boundary, which is the text length. For "hello
                    // wor" it is 9.
                    val end = it.last()
                    // ruleStatus describes the segment ending at the current boundary. WORD_NONE
                    // means that segment is whitespace or punctuation, so text ending in a space
                    // yields no range.
                    if (it.ruleStatus != BreakIterator.WORD_NONE) {
                        // previous() steps back one boundary to the start of the last word. For
                        // "hello wor" this gives EditorRange(6, 9).
                        EditorRange(it.previous(), end)
                    } else {
                        EditorRange.Unspecified
                    }
                }
            }

            // Commits a tapped suggestion in place of the word being typed, followed by a space.
            2 -> {
                val selectedString = p1 as String
                (target as TextInputLayout).let {
                    // The editor instance is read from the target layout. The input connection
                    // comes from a static accessor, and it is null when no editor is bound.
                    val instance = it.editorInstance
                    val connection = AbstractEditorInstance.currentInputConnection()
                    if (connection != null) {
                        // The batch edit groups the selection change and both commits, so the
                        // editor sees them as one update instead of redrawing between steps.
                        connection.beginBatchEdit()
                        val content = instance.activeContent
                        val currentWord = content.localCurrentWord
                        // A positive offset means the word range is passed through
                        // translatedBy(offset) before it is selected. Otherwise the range is used
                        // as it stands.
                        val offset = content.offset
                        // Select the word being typed so that the suggestion replaces it
                        instance.setSelection(if (offset > 0) currentWord.translatedBy(offset) else currentWord)
                        // A newCursorPosition of 1 leaves the cursor after the inserted text. The
                        // following space is therefore placed directly after the suggestion.
                        connection.commitText(selectedString, 1)
                        connection.commitText(" ", 1)
                        connection.endBatchEdit()
                    }
                    // The smartbar is reset even when no connection was available, so the
                    // suggestion strip clears either way.
                    it.resetSmartbar()
                    val hintsEnabled = it.shouldImprove
                    val editorInstance = it.editorInstance
                    // Content is read again after the commit, so the length check sees the text
                    // that now includes the suggestion and the space.
                    val content = editorInstance.activeContent
                    // The length test is strictly greater than 15: 16 characters shows the improve
                    // hint, 15 does not. Both conditions are always evaluated because `and` does
                    // not short-circuit.
                    if (hintsEnabled and (content.text.length > 15)) {
                        it.smartbarView?.showHintByType(ImeUiHintType.IMPROVE)
                    }
                }
                Unit
            }

            // Restyles the text input view with the emitted theme.
            3 -> {
                (target as TextInputView).applyTheme(p1 as Theme)
            }

            // Acts as a reducer: it returns a copy of the previous view state with only promptText
            // replaced by the captured string. All other fields keep their values.
            4 -> {
                val viewState = p1 as OpenAiEditPromptPresenter.ViewState
                val editConstraint = target as String
                viewState.copy(
                    promptText = editConstraint,
                )
            }

            // Forwards a review presenter event to the review view, which handles it itself.
            5 -> {
                (target as InAppReviewView).handleEvent(p1 as InappReviewPresenter.Event)
            }

            // Tints the smartbar clipboard button with the theme's smartbar button color, applied
            // as a color filter on the image.
            6 -> {
                (p1 as Theme).let {
                    with(target as SmartbarView) {
                        val color = it.getAttr(Theme.Attr.smartbarButtonColor).asSolidColor()
                        binding.clipboardButton.setColorFilter(
                            color.color,
                        )
                    }
                }
                Unit
            }

            // Applies one text color to the close icon's tint and to all three suggestion labels,
            // keeping them visually consistent.
            7 -> {
                val theme = p1 as Theme
                with(target as SuggestionView) {
                    val color = theme.getAttr(Theme.Attr.suggestionTextColor).asSolidColor().color
                    binding.actionClose.imageTintList = ColorStateList.valueOf(color)
                    listOf(
                        binding.suggestion1,
                        binding.suggestion2,
                        binding.suggestion3,
                    ).forEach { textView ->
                        textView.setTextColor(color)
                    }
                }
                Unit
            }

            // Forwards an unlock presenter event to the unlock view.
            8 -> {
                (target as OpenAIUnlockView).handleEvent(event = p1 as OpenAIUnlockPresenter.Event)
            }

            // Renders generate-presenter events on the AI container view. Some events change
            // visibility state and others only forward to the view's listener.
            9 -> {
                val event = p1 as OpenAiGeneratePresenter.Event
                val view = target as OpenAiGenerateContainerView
                when (event) {
                    is OpenAiGeneratePresenter.Event.ShowDiffResult -> {
                        // The result state hides the placeholder, shows the result group and body
                        // text, and turns the action text into an apply button.
                        val text = event.text
                        val binding = view.binding
                        binding.placeholderGroup.visibility = View.GONE
                        binding.resultGroup.visibility = View.VISIBLE
                        val parametersUi = event.parametersUi
                        // Copy and refresh are shown only when parametersUi.isRegenerate is true.
                        binding.copyIcon.visibility = if (parametersUi.isRegenerate) View.VISIBLE else View.GONE
                        binding.placeholderGroup.visibility = View.GONE
                        binding.bodyText.text = text
                        // The same actionText is reused by the error state, which gives it a leading
                        // drawable; it is cleared here so the result state never shows that icon.
                        binding.actionText.setCompoundDrawables(null, null, null, null)
                        binding.actionText.text = view.context.getText(R.string.ai_apply)
                        binding.actionText.visibility = View.VISIBLE
                        // The click listener is built with the view and an integer code. The same
                        // listener class with a different code is used for the error state's
                        // action.
                        binding.actionText.setOnClickListener(OpenAiGenerateContainerClickListener(view, 1))
                        binding.sparkleView.visibility = if (parametersUi.isRegenerate) View.VISIBLE else View.GONE
                        binding.iconView.visibility = View.VISIBLE
                    }

                    is OpenAiGeneratePresenter.Event.ShowError -> {
                        val binding = view.binding
                        binding.placeholderGroup.visibility = View.VISIBLE
                        binding.resultGroup.visibility = View.GONE
                        binding.placeholderGroup.visibility = View.VISIBLE
                        binding.sparkleView.setImageResource(R.drawable.ic_ai_error)
                        binding.titleText.text = view.context.getText(R.string.ai_error_title)
                        binding.hintText.text = view.context.getText(R.string.ai_error_text)
                        // setCompoundDrawablesWithIntrinsicBounds sizes the drawable from its own
                        // dimensions, so no bounds need to be set by hand here.
                        val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_ai_retry)
                        binding.actionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        binding.actionText.text = view.context.getText(R.string.ai_retry)
                        binding.actionText.setOnClickListener(OpenAiGenerateContainerClickListener(view, 3))
                        binding.actionText.visibility = View.VISIBLE
                        binding.sparkleView.visibility = View.GONE
                        binding.copyIcon.visibility = View.GONE
                        binding.iconView.visibility = View.VISIBLE
                    }

                    is OpenAiGeneratePresenter.Event.ShowProgress -> {
                        val binding = view.binding
                        binding.placeholderGroup.visibility = View.GONE
                        binding.resultGroup.visibility = View.GONE
                        binding.placeholderGroup.visibility = View.VISIBLE
                        binding.actionText.visibility = View.GONE
                        binding.sparkleView.visibility = View.GONE
                        binding.copyIcon.visibility = View.GONE
                        binding.iconView.visibility = View.VISIBLE
                    }

                    is OpenAiGeneratePresenter.Event.SendResultToEditableField -> {
                        view.eventListener?.onPromptSubmitted(event.text)
                    }

                    is OpenAiGeneratePresenter.Event.CopyToClipboard -> {
                        val text = event.text
                        val context = view.context
                        context.copyToClipboard("", text)
                        // The toast is shown only up to API 32. From Android 13 (API 33) the
                        // system displays its own confirmation when the clipboard changes.
                        if (Build.VERSION.SDK_INT <= 32) {
                            Toast.makeText(view.context, R.string.ai_copied, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    is OpenAiGeneratePresenter.Event.QueryInappReview -> {
                        view.eventListener?.onRetry()
                    }

                    is OpenAiGeneratePresenter.Event.ShowLockBanner -> {
                        view.eventListener?.onClose()
                    }

                    is OpenAiGeneratePresenter.Event.BackToEdit -> {
                        view.eventListener?.onGenerate()
                    }

                    else -> Unit
                }
                Unit
            }

            // Starts the DAO's suspend clear function directly with the supplied continuation. The
            // return value is either the result or the coroutine-suspended marker, as
            // startCoroutineUninterceptedOrReturn defines.
            10 -> {
                (target as PurchaseDetailsDao_Impl).let { impl ->
                    impl::clearAllDefault.startCoroutineUninterceptedOrReturn(p1 as Continuation<Unit>)
                }
            }

            // Shows the onboarding variant chosen by the type in the container's child fragment
            // manager.
            11 -> {
                val onBoardingType = p1 as OnBoardingContainerViewModel.OnBoardingType
                (target as OnBoardingContainerFragment).let {
                    when (onBoardingType) {
                        OnBoardingContainerViewModel.OnBoardingType.ON_BOARDING_002 -> {
                            it.childFragmentManager.beginTransaction()
                                .also { transaction ->
                                    if (it.childFragmentManager.fragments.isEmpty()) {
                                        transaction.add(
                                            R.id.onboardingContainer,
                                            OnBoardingVariant002Fragment(),
                                            "OnBoardingVariant002Fragment"
                                        )
                                    }
                                    transaction.commit()
                                }
                        }

                        OnBoardingContainerViewModel.OnBoardingType.ON_BOARDING_003 -> {
                            it.childFragmentManager.beginTransaction()
                                .also { transaction ->
                                    if (it.childFragmentManager.fragments.isEmpty()) {
                                        transaction.add(
                                            R.id.onboardingContainer,
                                            OnBoardingVariant003Fragment(),
                                            "OnBoardingVariant003Fragment"
                                        )
                                    }
                                    transaction.commit()
                                }
                        }

                        OnBoardingContainerViewModel.OnBoardingType.ON_BOARDING_004 -> {
                            it.childFragmentManager.beginTransaction()
                                .also { transaction ->
                                    if (it.childFragmentManager.fragments.isEmpty()) {
                                        transaction.add(
                                            R.id.onboardingContainer,
                                            OnBoardingVariant004Fragment(),
                                            "OnBoardingVariant004Fragment"
                                        )
                                    }
                                    transaction.commit()
                                }
                        }

                        else -> Unit
                    }
                }
                Unit
            }

            // Builds a new view state with the captured onboarding type. It carries over
            // isEnableDevelopFeatures from the previous state, so that flag survives a type
            // change.
            12 -> {
                val previous = (p1 as OnBoardingContainerViewModel.ViewState).isEnableDevelopFeatures
                (target as OnBoardingContainerViewModel.OnBoardingType).let {
                    OnBoardingContainerViewModel.ViewState(it, previous)
                }
            }

            // Formats one element for a collection's toString. An element that is the collection
            // itself prints as a placeholder instead of recursing into its own toString forever.
            13 -> {
                if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }

            14 -> {
                (p1 as Map.Entry<*, *>).let {
                    val map = target as AbstractMap<*, *>
                    "${if (it.key === map) "(this Map)" else it.key}=${if (it.value === map) "(this Map)" else it.value}"
                }
            }

            // Renders a type projection as it appears in Kotlin source. A null variance is the
            // star projection.
            15 -> {
                (p1 as KTypeProjection).let { projection ->
                    if (projection.variance == null) {
                        "*"
                    } else {
                        val typeString = projection.type.toString()
                        // For a String argument this yields "kotlin.String", "in kotlin.String" or
                        // "out kotlin.String" for invariant, in and out variance.
                        when (projection.variance) {
                            KVariance.INVARIANT -> typeString
                            KVariance.IN -> "in $typeString"
                            KVariance.OUT -> "out $typeString"
                            // The outer check already rules out null, so this branch exists only
                            // to make the when exhaustive over the nullable variance.
                            null -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }

            // Ignores the argument and returns whatever the captured function returns.
            16 -> (target as Function0<*>).invoke()
            // Acts as a stateful predicate. It returns false exactly once, for the first null
            // argument, and sets the flag so every later call returns true.
            17 -> {
                (target as Ref.BooleanRef).let {
                    // Tracing it: a fresh flag with a null argument returns false and sets the
                    // flag. Any non-null argument, or any null after that, returns true.
                    if (!it.element && p1 == null) {
                        it.element = true
                        false
                    } else {
                        true
                    }
                }
            }

            // Looks up a regex match group by its integer index. The result is null when that
            // group did not take part in the match.
            18 -> {
                (target as MatchGroupCollection)[p1 as Int]
            }

            // Describes a polymorphic value as two elements, a "type" string and a "value". The
            // two must be added in this order so that the element indices are 0 and 1.
            19 -> {
                (p1 as ClassSerialDescriptorBuilder).let {
                    it.element("type", String.serializer().descriptor)
                    val serializer = target as PolymorphicSerializer<*>
                    // The value descriptor is contextual and named after the base class. A base
                    // class Animal gives "kotlinx.serialization.Polymorphic<Animal>".
                    it.element(
                        "value",
                        buildSerialDescriptor(
                            "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                            SerialKind.CONTEXTUAL,
                        )
                    )
                    // Copies the serializer's class annotations onto the descriptor being built.
                    it.annotations = serializer._annotations
                }
                Unit
            }

            // Formats one descriptor element as "name: serialName", for example "id: kotlin.Int",
            // using the element index passed in.
            20 -> {
                val index = p1 as Int
                (target as SerialDescriptor).let {
                    "${it.getElementName(index)}: ${it.getElementDescriptor(index).serialName}"
                }
            }

            // An object descriptor has no elements, so only the serializer's annotations are
            // copied onto it.
            21 -> {
                (p1 as ClassSerialDescriptorBuilder).annotations = (target as ObjectSerializer<*>)._annotations
                Unit
            }

            // Same formatting as the earlier index branch, using smart-cast syntax instead of let.
            22 -> {
                val index = p1 as Int
                target as SerialDescriptor
                "${target.getElementName(index)}: ${
                    target.getElementDescriptor(
                        index
                    ).serialName
                }"
            }

            // Declares the three triple components in order. Order fixes their element indices:
            // first is 0, second is 1, third is 2.
            23 -> {
                (p1 as ClassSerialDescriptorBuilder).let {
                    target as TripleSerializer<*, *, *>
                    it.element("first", target.aSerializer.descriptor)
                    it.element("second", target.bSerializer.descriptor)
                    it.element("third", target.cSerializer.descriptor)
                }
                Unit
            }

            // Checks that the argument is a list, which throws if it is not, then returns the
            // captured serializer whatever the list contains.
            24 -> {
                p1 as List<*>
                target as KSerializer<*>
            }

            // Applies popup colors to the extended popup: active and normal backgrounds are
            // tinted, and both text colors are stored.
            25 -> {
                (p1 as Theme).run {
                    (target as PopupExtendedView).let { popup ->
                        popup.activeBackgroundDrawable.setTint(
                            getAttr(Theme.Attr.popupActiveBackground).asSolidColor().color,
                        )
                        popup.backgroundDrawable.setTint(
                            getAttr(Theme.Attr.popupBackground).asSolidColor().color,
                        )
                        popup.textColor = getAttr(Theme.Attr.popupTextColor).asSolidColor().color
                        popup.activeTextColor = getAttr(Theme.Attr.popupActiveTextColor).asSolidColor().color
                        // textPaint must be updated as well as textColor, since the paint is what
                        // draws the text. Only changing the field would not recolor the glyphs.
                        popup.textPaint.color = popup.textColor
                        // The hint paint uses the three-argument getAttr overload with two null
                        // arguments.
                        popup.hintTextPaint.color = getAttr(Theme.Attr.popupTextColor, null, null).asSolidColor().color
                        // The popup is redrawn only while it is showing. A hidden popup picks up
                        // the new colors the next time it draws.
                        if (popup.isShowing()) {
                            popup.invalidate()
                        }
                    }
                }
                Unit
            }

            else -> {
                (p1 as Theme).let {
                    with(target as PopupView) {
                        activeBackground.setTint(
                            it.getAttr(Theme.Attr.popupBackground).asSolidColor().color,
                        )
                        // The elevation is given in dp and converted to pixels first, so it looks
                        // the same across screen densities.
                        setElevation(2.0f.dpToPx())
                        // The extended-popup icon is optional. When it is null, tinting is
                        // skipped.
                        extendedPopupIcon?.setTint(
                            it.getAttr(Theme.Attr.popupTextColor).asSolidColor().color,
                        )
                        textPaint.color = it.getAttr(Theme.Attr.popupTextColor).asSolidColor().color
                        // The view is invalidated only while visible, so the new colors show at
                        // once without redrawing a hidden popup.
                        if (visibility == View.VISIBLE) {
                            invalidate()
                        }
                    }
                }
                Unit
            }
        }
    }
}
