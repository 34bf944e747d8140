// Stand-in for Amplitude's client (see Amplitude.kt in this folder).
package com.amplitude.api

import android.app.Application
import android.content.Context
import org.json.JSONObject

/**
 * Unlike the Amplitude SDK, events and properties stay in memory and are never uploaded, and
 * enableForegroundTracking ignores its application.
 */
class AmplitudeClient {

    var apiKey: String? = null
        private set

    var userId: String? = null
        private set

    val userProperties = JSONObject()

    /** The events logged so far: name and properties. */
    val loggedEvents = mutableListOf<Pair<String, JSONObject?>>()

    fun initialize(context: Context, apiKey: String?): AmplitudeClient {
        this.apiKey = apiKey
        return this
    }

    fun enableForegroundTracking(application: Application): AmplitudeClient = this

    fun setUserId(userId: String?): AmplitudeClient {
        this.userId = userId
        return this
    }

    fun setUserProperties(properties: JSONObject) {
        properties.keys().forEach { userProperties.put(it, properties.get(it)) }
    }

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        loggedEvents += eventType to eventProperties
    }
}
