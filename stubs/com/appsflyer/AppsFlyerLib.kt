// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), an ad-attribution service: the served SDK
// contacts AppsFlyer's servers on start, and no traffic may leave this machine. Only the members the app calls:
// start() reports success to its listener; logEvent() keeps the events in memory, in order, as the SDK would
// queue them for upload.
package com.appsflyer

import android.content.Context
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLib private constructor() {

    /** Set once start() has run with a dev key. */
    var startedWithKey: String? = null
        private set

    /** The events logged so far: name and values. */
    val loggedEvents = mutableListOf<Pair<String, Map<String, Any?>?>>()

    fun start(context: Context, devKey: String, listener: AppsFlyerRequestListener?) {
        startedWithKey = devKey
        listener?.onSuccess()
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        loggedEvents += eventName to eventValues
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
