/*
 * Holds the splash screen's navigation arguments and rebuilds them from a Bundle, with false and
 * "onboarding" as defaults when keys are absent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash

import android.os.Bundle

import androidx.annotation.NonNull
import androidx.navigation.NavArgs

data class SplashFragmentArgs(
    val openInapp: Boolean = false,
    @NonNull
    val source: String = "onboarding"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(SplashFragmentArgs::class.java.classLoader)
            val __openInapp: Boolean
            __openInapp = if (bundle.containsKey("open_inapp")) {
                bundle.getBoolean("open_inapp")
            } else {
                false
            }
            val __source: String?
            __source = if (bundle.containsKey("source")) {
                // A present "source" key holding null throws IllegalArgumentException, whereas an
                // absent key falls back to "onboarding".
                bundle.getString("source")
                    ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                "onboarding"
            }
            return SplashFragmentArgs(__openInapp, __source)
        }
    }
}
