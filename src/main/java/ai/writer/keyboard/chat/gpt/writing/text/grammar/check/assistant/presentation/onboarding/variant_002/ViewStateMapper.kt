/*
 * Builds a new onboarding or edit-prompt view state from one visibility flag and a title, and the
 * variant number picks the state type. Variants 0, 1 and 2 map to the 002, 003 and 004 onboarding
 * states, which keep their items. Any other value maps to the edit-prompt state, with offers shown
 * per the flag and the write button shown when the title is non-empty.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiEditPromptPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.OnBoardingVariant003ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.OnBoardingVariant004ViewModel

import android.text.Spannable

class ViewStateMapper(private val isVisible: Boolean, private val title: CharSequence, private val variant: Int) : (Any) -> Any {
    override fun invoke(viewState: Any): Any {
        // The state passed in must match the variant. The title must be a Spannable for 0 to 2 and
        // a String otherwise, or the casts throw ClassCastException.
        return when(variant) {
            0 -> (viewState as OnBoardingVariant002ViewModel.ViewState)
                .copy(onBoardingItems = viewState.onBoardingItems, titleOnBoarding = title as Spannable, isGdprAvailable = isVisible)
            1 -> (viewState as OnBoardingVariant003ViewModel.ViewState)
                .copy(onBoardingItems = viewState.onBoardingItems, titleOnBoarding = title as Spannable, isGdprAvailable = isVisible)
            2 -> (viewState as OnBoardingVariant004ViewModel.ViewState)
                .copy(onBoardingItems = viewState.onBoardingItems, titleOnBoarding = title as Spannable, isGdprAvailable = isVisible)
            else -> (viewState as OpenAiEditPromptPresenter.ViewState)
                .run { copy(isOffersVisible = isVisible, isWriteButtonVisible = (title as String).isNotEmpty()) }
        }
    }
}
