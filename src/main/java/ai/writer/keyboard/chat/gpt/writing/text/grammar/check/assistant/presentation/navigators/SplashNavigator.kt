/*
 * Navigator used from the splash screen; it is declared as a main, banner and onboarding screen
 * navigator and exposes its MainRouter as a public property. Its shown override, openBanner,
 * forwards the caller's snEventName unchanged into the global HTML banner action generated for
 * SplashFragment. OnboardingNavigator, by contrast, replaces that name with a fixed placement.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.main.MainRouter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.navigators.HtmlBannerScreenNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.navigators.MainScreenNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.navigators.OnboardingScreenNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.navigateToDirections
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.SplashFragmentDirections

import androidx.fragment.app.Fragment

internal class SplashNavigator(
    val mainRouter: MainRouter
) : MainScreenNavigator, HtmlBannerScreenNavigator, OnboardingScreenNavigator {

    override fun openBanner(fragment: Fragment, snEventName: String) {
        fragment.navigateToDirections(SplashFragmentDirections.actionGlobalNavigateToHtmlBanner(snEventName))
    }
}
