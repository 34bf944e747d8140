/*
 * Bundles a press-button text, a title text and a copy function into a function value. Given a
 * hint view state, that value returns a copy with those two texts replaced. The improve and reply
 * factories build copiers for the two presenters' ViewState types, each using that type's copy
 * with named arguments so that other fields keep their values.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

import android.text.SpannableString

internal class HintStateCopier<T>(
    private val pressButtonText: SpannableString,
    private val titleText: SpannableString,
    private val copier: T.(SpannableString, SpannableString) -> T,
) : (T) -> T {

    /**
     * The state becomes the receiver of copier, and the stored texts are passed in order,
     * press-button text first and then title text.
     */
    override fun invoke(state: T): T {
        return copier(state, pressButtonText, titleText)
    }

    companion object {

        fun improve(
            pressButtonText: SpannableString,
            titleText: SpannableString,
        ): HintStateCopier<AIImproveHintPresenter.ViewState> {
            return HintStateCopier(
                pressButtonText = pressButtonText,
                titleText = titleText,
                copier = { newPressButtonText, newTitleText ->
                    copy(
                        pressButtonText = newPressButtonText,
                        titleText = newTitleText,
                    )
                },
            )
        }

        fun reply(
            pressButtonText: SpannableString,
            titleText: SpannableString,
        ): HintStateCopier<AIReplyHintPresenter.ViewState> {
            return HintStateCopier(
                pressButtonText = pressButtonText,
                titleText = titleText,
                copier = { newPressButtonText, newTitleText ->
                    copy(
                        pressButtonText = newPressButtonText,
                        titleText = newTitleText,
                    )
                },
            )
        }
    }
}
