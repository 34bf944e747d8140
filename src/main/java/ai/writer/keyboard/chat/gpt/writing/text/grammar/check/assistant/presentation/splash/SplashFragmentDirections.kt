/*
 * Builds the global navigation action to the HTML banner and carries the source string in a Bundle
 * under the "source" key.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R

import android.os.Bundle

import androidx.annotation.NonNull
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factory as the only way to build the action.
 */
class SplashFragmentDirections private constructor() {
    data class NavigateToHtmlBanner(
        @NonNull
        val source: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_navigate_to_html_banner

        override val arguments: Bundle
            get() {
                // A new Bundle is created on every read of arguments.
                val __result = Bundle()
                __result.putString("source", this.source)
                return __result
            }
    }

    companion object {
        @NonNull
        fun actionGlobalNavigateToHtmlBanner(@NonNull source: String): NavDirections =
            NavigateToHtmlBanner(source)
    }
}
