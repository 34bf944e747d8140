/*
 * Runs the splash screen. It switches to fullscreen, gets a view model from Koin that takes the
 * navigation arguments, and collects that view model's events for as long as the view exists. The
 * internal suspend methods are the exits: banner, main screen and onboarding. The banner and
 * main-screen exits end the activity session first.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.AppSession
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.SplashFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEventWithOwner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.FragmentSplashBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.InputMethodUtils
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.enterFullscreen
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.navigateToDirections
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.SplashNavigator

import android.os.Bundle
import android.view.View

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

@Keep
class SplashFragment : Fragment(R.layout.fragment_splash), SplashFlow {

    /**
     * The lambda reads args only when vm is first used, and passes openInapp and source to Koin in
     * that order.
     */
    private val vm by viewModel<SplashScreenViewModel> { parametersOf(args.openInapp, args.source) }
    val args: SplashFragmentArgs by navArgs()
    /**
     * Resolved from Koin when the fragment is constructed, before any view exists.
     */
    private val navigator: SplashNavigator = get()

    /**
     * Starts at NONE.
     */
    internal var destination: Destination = Destination.NONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterFullscreen()

        with(FragmentSplashBinding.bind(view)) {

            Timber.d("[Writely] init SplashScreenViewModel")

            // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed,
            // even while the fragment lives on.
            vm.collectEventWithOwner(viewLifecycleOwner, FragmentLambdaFactory(this@SplashFragment))
        }
    }

    /**
     * The safe cast yields null when the activity does not implement AppSession, so no session is
     * ended but the banner still opens with the given source.
     */
    internal suspend fun toHtmlBanner(source: String) {
        (activity as? AppSession)?.endSession()
        navigator.openBanner(fragment = this@SplashFragment, source)
    }

    /**
     * Navigates on the navigator's main router. For example, an IME that is enabled but not the
     * default leads to keyboard setup, and only enabled plus default leads to chat.
     */
    internal suspend fun toMainScreen() {
        (activity as? AppSession)?.endSession()
        val chatDirection = ActionOnlyNavDirections(R.id.action_global_navigate_to_chat)
        val keyboardSetupDirection = ActionOnlyNavDirections(R.id.action_global_navigate_to_keyboard_setup)
        navigator.mainRouter.apply {
            // Keyboard setup is shown until the IME is enabled and selected as default
            if(!InputMethodUtils.isImeEnabled(context) || !InputMethodUtils.isDefaultImeSelected(context))
                navigateToDirections(keyboardSetupDirection)
            else
                navigateToDirections(chatDirection)

        }
    }

    /**
     * Unlike the other exits, this one ends no session and navigates from this fragment rather
     * than through the navigator.
     */
    internal suspend fun toOnboarding() {
        val direction = ActionOnlyNavDirections(R.id.action_global_navigate_to_onboarding_001)

        navigateToDirections(direction)
    }

    enum class Destination {
        NONE,
        ONBOARDING,
        MAIN,
        BANNER
    }

}
