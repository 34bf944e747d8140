/*
 * Carries the optional source placement for the banner screen, rebuilt from a navigation Bundle by
 * fromBundle; a missing "source" key gives null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppPlacementData
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class WebViewBannerFragmentArgs(
    val source: AppPlacementData?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewBannerFragmentArgs {
            // Setting the class loader lets Parcelable values be unmarshalled with this module's
            // classes.
            bundle.classLoader = WebViewBannerFragmentArgs::class.java.classLoader
            val source: AppPlacementData?
            if (bundle.containsKey("source")) {
                // The check inspects the class, not the stored value, so if AppPlacementData fit
                // neither interface, every bundle containing "source" would throw.
                if (Parcelable::class.java.isAssignableFrom(AppPlacementData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AppPlacementData::class.java)
                ) {
                    // A stored null passes the cast and yields null; a value of another type
                    // throws ClassCastException.
                    @Suppress("USELESS_CAST")
                    source = bundle.get("source") as AppPlacementData?
                } else {
                    throw UnsupportedOperationException(AppPlacementData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                source = null
            }
            return WebViewBannerFragmentArgs(source)
        }
    }
}
