/*
 * Writes each analytic event into the Crashlytics log rather than sending it as an analytics
 * event, so the trail appears with later crash reports. Properties for trackerType are added after
 * the name as a JSON string, and super properties are ignored.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.Tracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject

class FirebaseCrashlyticsTracker(
    private val trackerType: AnalyticTracker,
) : Tracker {

    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun trackEvent(event: AnalyticEvent) {
        val params = event.getPropertiesFor(trackerType)
        if (params.isNotEmpty()) {
            val jsonObject = JSONObject().apply {
                params.forEach { (key, value) -> put(key, value) }
            }.toString()

            // For the name open and the properties {a=1}, the line reads open {"a":1}. With no
            // properties, only the name is logged.
            crashlytics.log("${event.eventName} $jsonObject")
        } else {
            crashlytics.log(event.eventName)
        }
    }

    override fun trackSuperProperty(event: AnalyticEvent) {
        // skip
    }
}
