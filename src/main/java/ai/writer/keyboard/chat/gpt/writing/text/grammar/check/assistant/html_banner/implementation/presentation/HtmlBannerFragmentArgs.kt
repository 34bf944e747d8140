/*
 * Carries the single required string argument of the banner screen and rebuilds it from a
 * navigation Bundle, failing at once when the argument is absent or null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of HtmlBannerFragment: source is the placement's SN event name.
 */
data class HtmlBannerFragmentArgs(
    val source: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HtmlBannerFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel its values with
            // this module's classes.
            bundle.classLoader = HtmlBannerFragmentArgs::class.java.classLoader
            // containsKey separates a missing key from one stored as null, so each case gets its
            // own IllegalArgumentException message.
            require(bundle.containsKey("source")) { "Required argument \"source\" is missing and does not have an android:defaultValue" }
            val source = requireNotNull(bundle.getString("source")) { "Argument \"source\" is marked as non-null but was passed a null value." }
            return HtmlBannerFragmentArgs(source)
        }
    }
}
