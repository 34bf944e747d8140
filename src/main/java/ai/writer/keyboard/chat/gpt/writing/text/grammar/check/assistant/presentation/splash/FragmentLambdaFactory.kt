/*
 * Turns splash UI actions into navigation on SplashFragment, acting as a plain function from
 * UiAction to Unit. Each of the three navigation effects first claims the fragment's destination
 * field, which must still be NONE, and then launches the matching fragment call in the fragment's
 * lifecycleScope. Only the first navigation effect that arrives takes effect, and any later one is
 * silently dropped. Every other action falls into the empty else branch and is ignored.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashEffect
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.UiAction
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FragmentLambdaFactory(
    private val fragment: SplashFragment
) : (UiAction) -> Unit {
    override fun invoke(uiAction: UiAction) {
        when (uiAction) {
            is SplashEffect.ToMainScreen -> {
                // The check and the assignment both run synchronously, before the coroutine
                // starts, so a second effect arriving before navigation happens already sees a
                // value other than NONE; for example, ToOnboarding right after ToMainScreen does
                // nothing.
                if (fragment.destination == SplashFragment.Destination.NONE) {
                    fragment.destination = SplashFragment.Destination.MAIN

                    // Navigation runs in a coroutine tied to the fragment's lifecycle, so it is
                    // cancelled if that lifecycle is destroyed before it completes.
                    fragment.lifecycleScope.launch {
                        fragment.toMainScreen()
                    }
                }
            }
            is SplashEffect.ToOnboarding -> {
                if (fragment.destination == SplashFragment.Destination.NONE) {
                    fragment.destination = SplashFragment.Destination.ONBOARDING

                    fragment.lifecycleScope.launch {
                        fragment.toOnboarding()
                    }
                }
            }
            is SplashEffect.ToHtmlBanner -> {
                // The event name is read from the effect up front, and the coroutine uses that
                // captured value.
                val eventName = uiAction.eventName
                if (fragment.destination == SplashFragment.Destination.NONE) {
                    fragment.destination = SplashFragment.Destination.BANNER

                    fragment.lifecycleScope.launch {
                        fragment.toHtmlBanner(eventName)
                    }
                }
            }
            else -> {
            }
        }
    }
}
