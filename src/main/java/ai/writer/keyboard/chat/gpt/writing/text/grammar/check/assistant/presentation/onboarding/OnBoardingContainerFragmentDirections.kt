/*
 * Builds the navigation action to the HTML banner destination: the companion factory wraps a
 * source string, and the directions object pairs that action id with a bundle carrying the string
 * under "source".
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R

import android.os.Bundle

import androidx.navigation.NavDirections

internal class OnBoardingContainerFragmentDirections private constructor() {
    public companion object {
        public fun navigateToHtmlBanner(source: String): NavDirections = NavigateToHtmlBanner(source)
    }

    public data class NavigateToHtmlBanner(
        public val source: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.navigate_to_html_banner

        /**
         * The getter builds a new Bundle on every read, so edits to one returned bundle never show
         * up in later reads.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("source", this.source)
                return result
            }
    }
}
