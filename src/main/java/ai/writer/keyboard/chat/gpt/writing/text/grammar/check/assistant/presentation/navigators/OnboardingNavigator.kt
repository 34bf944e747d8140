/*
 * Routes the onboarding container to the HTML banner screen through generated navigation
 * directions. openBanner ignores its snEventName argument and always passes the ONBOARDING
 * placement's event name. The banner destination therefore receives that placement's name whatever
 * the caller supplies.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.navigators.HtmlBannerScreenNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.navigateToDirections
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.OnBoardingContainerFragmentDirections

import androidx.fragment.app.Fragment

internal class OnboardingNavigator : HtmlBannerScreenNavigator {
    override fun openBanner(fragment: Fragment, snEventName: String) {
        fragment.navigateToDirections(
            OnBoardingContainerFragmentDirections.navigateToHtmlBanner(
                BannerPlacement.ONBOARDING.snEventName
            )
        )
    }
}
