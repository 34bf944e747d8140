/*
 * Turns values from the presenter and the prompt list into changes on one
 * OpenAiImproveContainerView, and the fixed kind decides how each value is read. Kind 0 takes a
 * presenter Event. Each screen state then shows or hides loadingGroup, resultGroup, progressBar,
 * actionText and iconView on the shared binding, or it passes the event to the view's
 * eventListener. Kind 1 hands a prompt item to handlePromptItem. Kind 2 loads a prompt list into
 * the adapter and fades it in. Any other kind scrolls the suggestion list. Because actionText is
 * reused by several states, each state that shows it sets its own icon, label and click listener.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.openai.OpenAIPromptUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiPresenter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

/**
 * kind is set once, so one instance only ever takes one kind of value; a value of another type
 * fails the cast in invoke with ClassCastException.
 */
class OpenAiImproveContainerCallback(
    val view: OpenAiImproveContainerView,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // With kind 0, any value that is not an OpenAiPresenter.Event throws here.
                val event = value as OpenAiPresenter.Event
                when (event) {
                    is OpenAiPresenter.Event.ShowDiffResult -> {
                        val binding = view.binding
                        binding.loadingGroup.isVisible = false
                        binding.resultGroup.isVisible = true
                        binding.progressBar.isVisible = false
                        binding.bodyText.text = event.text
                        val applyButton = binding.actionText
                        // Clears any retry icon that ShowError may have left on the shared
                        // actionText.
                        applyButton.setCompoundDrawables(null, null, null, null)
                        applyButton.text = view.context.getText(R.string.ai_apply)
                        applyButton.isVisible = true
                        // Each state installs its own click listener on actionText, so this state's
                        // action replaces the previous one.
                        applyButton.setOnClickListener(OpenAiImproveContainerClickListener(view, 4))
                        // The regenerate icon is shown only when parametersUi.isRegenerate is
                        // true.
                        binding.iconView.isVisible = event.parametersUi.isRegenerate
                    }

                    is OpenAiPresenter.Event.ShowError -> {
                        val binding = view.binding
                        // In the error state, loadingGroup holds the error image, title and
                        // subtitle, and the result text is hidden.
                        binding.loadingGroup.isVisible = true
                        binding.resultGroup.isVisible = false
                        binding.progressBar.isVisible = false
                        binding.lottieView.setImageResource(R.drawable.ic_ai_error)
                        binding.titleText.text = view.context.getText(R.string.ai_error_title)
                        binding.subtitleText.text = view.context.getText(R.string.ai_error_text)
                        val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_ai_retry)
                        val applyButton = binding.actionText
                        // The intrinsic-bounds variant sizes the drawable from its own dimensions;
                        // plain setCompoundDrawables would draw nothing unless bounds were set
                        // first.
                        applyButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        applyButton.text = view.context.getText(R.string.ai_retry)
                        applyButton.setOnClickListener(OpenAiImproveContainerClickListener(view, 0))
                        applyButton.isVisible = true
                        binding.iconView.isVisible = false
                    }

                    is OpenAiPresenter.Event.ShowSameResult -> {
                        val binding = view.binding
                        val parameters = event.parametersUi
                        // isSuccessAlert chooses the layout: when true, loadingGroup shows the ok
                        // image and messages while resultGroup and actionText are hidden, and
                        // bodyText keeps its old text; when false, the result text is shown with
                        // the button.
                        binding.loadingGroup.isVisible = parameters.isSuccessAlert
                        binding.resultGroup.isVisible = !parameters.isSuccessAlert
                        if (!parameters.isSuccessAlert) {
                            binding.bodyText.text = event.text
                        }
                        binding.progressBar.isVisible = false
                        binding.lottieView.setImageResource(R.drawable.ic_ai_ok)
                        binding.titleText.text = view.context.getText(R.string.ai_same_title)
                        binding.subtitleText.text = view.context.getText(R.string.ai_same_text)
                        // Only visibility is set here, so actionText keeps the label and listener
                        // from whichever state last installed them.
                        binding.actionText.isVisible = !parameters.isSuccessAlert
                        binding.iconView.isVisible = parameters.isRegenerate
                    }

                    is OpenAiPresenter.Event.ShowProgress -> {
                        val binding = view.binding
                        binding.loadingGroup.isVisible = false
                        binding.resultGroup.isVisible = false
                        binding.progressBar.isVisible = true
                        binding.actionText.isVisible = false
                        binding.iconView.isVisible = false
                    }

                    is OpenAiPresenter.Event.ShowEmptyText -> {
                        val binding = view.binding
                        binding.resultGroup.isVisible = false
                        binding.progressBar.isVisible = false
                        val animationView = binding.lottieView
                        // Clears the static image that the error or same states may have set, so
                        // it does not show under the animation.
                        animationView.setImageDrawable(null)
                        animationView.setAnimation(R.raw.ai_empty_animation)
                        animationView.playAnimation()
                        val title = binding.titleText
                        // The titles are set to transparent before their text changes, so the new
                        // text fades in over 400 ms and does not flash.
                        title.alpha = 0f
                        val description = binding.subtitleText
                        description.alpha = 0f
                        title.text = view.context.getText(R.string.ai_empty_title)
                        description.text = view.context.getText(R.string.ai_empty_text)
                        title.animate().alpha(1f).setDuration(400).start()
                        description.animate().alpha(1f).setDuration(400).start()
                        val applyButton = binding.actionText
                        applyButton.setCompoundDrawables(null, null, null, null)
                        applyButton.text = view.context.getText(R.string.ai_empty_button)
                        binding.loadingGroup.isVisible = true
                        applyButton.isVisible = true
                        applyButton.setOnClickListener(OpenAiImproveContainerClickListener(view, 3))
                        binding.iconView.isVisible = false
                    }

                    is OpenAiPresenter.Event.SendResultToEditableField -> {
                        // These events only go to eventListener; if it is null, they are dropped
                        // without any error.
                        view.eventListener?.onPromptSubmitted(event.text)
                    }

                    is OpenAiPresenter.Event.QueryInappReview -> {
                        view.eventListener?.onRetry()
                    }

                    is OpenAiPresenter.Event.ShowLockBanner -> {
                        view.eventListener?.onClose()
                    }
                }
                // The branch returns Unit so the when yields a value for the Any? return type.
                Unit
            }

            1 -> {
                // The result of handlePromptItem is returned as the result of invoke.
                OpenAiImproveContainerView.handlePromptItem(view, value as OpenAIPromptUi)
            }

            2 -> {
                val list = value as List<*>
                // Elements that are not OpenAIPromptUi are dropped before submitting, but the fade
                // check below tests the unfiltered list, so a list with only other elements still
                // fades in an empty list.
                view.adapter.submitList(list.filterIsInstance<OpenAIPromptUi>())
                // An empty list skips the fade and leaves both alphas as they were.
                if (list.isNotEmpty()) {
                    with(view.binding) {
                        suggestionList.alpha = 0f
                        iconView.alpha = 0f
                        suggestionList.animate().alpha(1f).setDuration(400).start()
                        iconView.animate().alpha(1f).setDuration(400).start()
                    }
                }
                Unit
            }

            else -> {
                val position = value as Int
                // Negative positions such as -1 are ignored and do not scroll.
                if (position >= 0) {
                    view.binding.suggestionList.smoothScrollToPosition(position)
                }
                Unit
            }
        }
}
