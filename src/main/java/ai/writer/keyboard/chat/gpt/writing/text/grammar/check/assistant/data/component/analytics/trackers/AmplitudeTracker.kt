package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.Tracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import android.app.Application
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import org.json.JSONException
import org.json.JSONObject

/**
 * Set up once at construction from the application and qonversionUserId; params are chosen per
 * trackerType.
 */
class AmplitudeTracker(
    application: Application,
    private val trackerType: AnalyticTracker,
    qonversionUserId: String
) : Tracker {

    private val amplitudeClient: AmplitudeClient = Amplitude
        .a(null)
        .d(application, qonversionUserId)
        .apply {
            b(application)
            D = true
        }

    override fun trackEvent(event: AnalyticEvent) {
        val params = event.params(trackerType)
        // With no params, null is sent instead of an empty JSON object.
        if (params.isNotEmpty()) {
            val jsonObject = JSONObject().apply {
                params.forEach { (key, value) ->
                    put(key, value)
                }
            }
            amplitudeClient.h(event.name, jsonObject)
        } else {
            amplitudeClient.h(event.name, null)
        }
    }

    override fun trackSuperProperty(event: AnalyticEvent) {
        val params = event.params(trackerType)
        if (params.isNotEmpty()) {
            val jsonObject = JSONObject()
            params.forEach { (key, value) -> jsonObject.put(key, value) }
            // Properties go out only if this client check passes, and it is checked again before
            // sending.
            if (jsonObject.length() != 0 && amplitudeClient.a()) {
                val userProperties = AmplitudeClient.s(jsonObject)
                if (userProperties.length() != 0) {
                    // Collect the properties into an identify event
                    val identify = Identify()
                    val keys = userProperties.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        try {
                            // A key whose value can't be read is skipped, so one bad property
                            // doesn't drop the rest.
                            identify.a(userProperties.get(key), key)
                        } catch (e: JSONException) {
                            // property is skipped
                        }
                    }
                    val operations = identify.a
                    // Nothing is sent if no operations were collected, e.g. when every key failed.
                    if (operations.length() != 0 && amplitudeClient.a()) {
                        // The dollar sign is escaped so Kotlin doesn't treat it as a template; the
                        // event gets the current wall-clock time.
                        amplitudeClient.i("\$identify", null, operations, System.currentTimeMillis())
                    }
                }
            }
        }
    }
}
