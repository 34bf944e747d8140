/*
 * Sends analytic events to Amplitude through one client, set up with the stored qonversionUserId
 * when the tracker is built. Each event's properties for trackerType are copied into a JSONObject.
 * trackEvent logs that object under the event name, and trackSuperProperty stores it as user
 * properties.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.Tracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import android.app.Application
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import org.json.JSONObject

/**
 * Set up once at construction from the application and the stored qonversionUserId; params are
 * chosen per trackerType.
 */
class AmplitudeTracker(
    application: Application,
    preferencesStorage: AppPreferencesStorage,
    private val trackerType: AnalyticTracker,
) : Tracker {

    /**
     * Amplitude.getInstance() returns the library's default shared client, so other code that
     * calls getInstance() uses this same configuration.
     */
    val amplitudeClient: AmplitudeClient = Amplitude
        .getInstance()
        .initialize(application, preferencesStorage.qonversionUserId)
        .apply {
            // Registers for activity lifecycle callbacks on the application, so sessions follow
            // the app moving between foreground and background.
            enableForegroundTracking(application)
        }

    override fun trackEvent(event: AnalyticEvent) {
        val params = event.getPropertiesFor(trackerType)
        if (params.isNotEmpty()) {
            val jsonObject = JSONObject().apply {
                params.forEach { (key, value) ->
                    put(key, value)
                }
            }
            amplitudeClient.logEvent(event.eventName, jsonObject)
        } else {
            // An event with no properties is logged with null, not with an empty JSONObject.
            amplitudeClient.logEvent(event.eventName, null)
        }
    }

    /**
     * An empty property map sends nothing, so no user-property update is made.
     */
    override fun trackSuperProperty(event: AnalyticEvent) {
        val params = event.getPropertiesFor(trackerType)
        if (params.isNotEmpty()) {
            val jsonObject = JSONObject()
            params.forEach { (key, value) -> jsonObject.put(key, value) }
            // Sent as one identify of user properties.
            amplitudeClient.setUserProperties(jsonObject)
        }
    }
}
