/*
 * Sends each analytic event to AppsFlyer under its event name, with the properties chosen for
 * trackerType, after writing a debug log line. Super properties are ignored.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.Tracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import android.content.Context
import com.appsflyer.AppsFlyerLib
import timber.log.Timber

class AppsflyerTracker(
    appContext: Context,
    private val trackerType: AnalyticTracker
) : Tracker {

    val context = appContext

    override fun trackEvent(event: AnalyticEvent) {
        val params = event.getPropertiesFor(trackerType)

        Timber.d("Tracking event: name = ${event.eventName}, params = $params")
        // The map is passed to the AppsFlyer singleton as it is, even when empty; the Amplitude
        // and Crashlytics trackers check for an empty map first.
        AppsFlyerLib.getInstance().logEvent(context, event.eventName, params)
    }

    override fun trackSuperProperty(event: AnalyticEvent) {
        // skip
    }
}
