/*
 * Sends analytics to four per-service trackers. For general events and user properties, the
 * trackers are picked from each event's own tracker list. The Amplitude, Crashlytics and Firebase
 * trackers are built lazily on first use, while AppsFlyer is built when the manager is
 * constructed. Purchases skip the tracker lists and go straight to Firebase and AppsFlyer. The
 * activity lifecycle callbacks are registered by type but have empty bodies.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers.AmplitudeTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers.AppsflyerTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers.FirebaseCrashlyticsTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers.FirebaseTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.PurchaseEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.repository.AnalyticsComponent

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ktx.ParametersBuilder

import timber.log.Timber

class AnalyticsManager(
    internal val application: Application,
    internal val preferencesStorage: AppPreferencesStorage,
) : AnalyticsComponent, Application.ActivityLifecycleCallbacks {

    /**
     * Built lazily, so it is first created when an event names AMPLITUDE or when setUserId runs.
     */
    private val amplitudeTracker by lazy {
        AmplitudeTracker(
            application,
            preferencesStorage,
            AnalyticTracker.AMPLITUDE
        )
    }

    private val firebaseCrashlyticsTracker by lazy {
        FirebaseCrashlyticsTracker(
            AnalyticTracker.FIREBASE_CRASHLYTICS
        )
    }

    private val firebaseTracker by lazy {
        FirebaseTracker(
            AnalyticTracker.FIREBASE
        )
    }

    /**
     * Built eagerly, unlike the other trackers, and trackPurchase reuses its context.
     */
    private val appsflyerTracker = AppsflyerTracker(
        application.applicationContext,
        AnalyticTracker.APPS_FLYER
    )

    /**
     * The when returns a value and has no else branch, so any new AnalyticTracker value needs a
     * branch here. Reaching a lazy tracker's branch creates that tracker.
     */
    private fun getTracker(tracker: AnalyticTracker): Tracker {
        return when (tracker) {
            AnalyticTracker.AMPLITUDE -> amplitudeTracker
            AnalyticTracker.FIREBASE_CRASHLYTICS -> firebaseCrashlyticsTracker
            AnalyticTracker.FIREBASE -> firebaseTracker
            AnalyticTracker.APPS_FLYER -> appsflyerTracker
        }
    }

    override fun trackEvent(event: AnalyticEvent) {
        Timber.e("try trackEvent: $event")
        // With an empty tracker list, the event is only logged and nothing is sent.
        if (event.trackers.isEmpty()) {
            Timber.wtf("called trackEvent() with empty trackers, wouldn't track!!!")
        } else {
            // Trackers are called in list order. A duplicated entry sends the same event twice,
            // because map keeps every entry.
            event.trackers.map { getTracker(it) }.forEach {
                Timber.e("trackEvent: $event")
                it.trackEvent(event)
            }
        }
    }

    override fun setUserId(userId: String) {
        // The user id is set on Amplitude only, and this call forces that tracker to be created.
        amplitudeTracker.amplitudeClient.setUserId(userId)
    }

    override fun trackPurchase(event: PurchaseEvent) {
        Timber.e("trackPurchase: $event")
        // event.trackers is ignored here, so every purchase goes to both Firebase ("purchase") and
        // AppsFlyer ("all_subs").
        val tracker = firebaseTracker
        tracker.firebaseAnalytics.logEvent(
            "purchase",
            ParametersBuilder().apply {
                param("currency", event.currency)
                // Revenue is converted to Double before being passed as the Firebase value
                // parameter.
                param("value", event.revenue.toDouble())
            }.bundle
        )
        val tracker2 = appsflyerTracker
        // The LinkedHashMap keeps the parameters in insertion order, and toMap passes a read-only
        // copy to AppsFlyer.
        val eventValue: MutableMap<String, Any> = LinkedHashMap()
        eventValue["af_content_id"] = event.productId
        eventValue["af_price"] = event.revenue
        eventValue["af_currency"] = event.currency
        eventValue["af_content_type"] = event.skuType
        eventValue["af_revenue"] = 0.0f
        AppsFlyerLib.getInstance().logEvent(tracker2.context, "all_subs", eventValue.toMap())
    }

    override fun setUserProperty(superProperty: AnalyticEvent) {
        Timber.e("trackSuperProperty: $superProperty")
        // Works like trackEvent, but calls trackSuperProperty on each selected tracker.
        if (superProperty.trackers.isEmpty()) {
            Timber.wtf("called trackSuperProperty() with empty trackers, wouldn't track!!!")
        } else {
            superProperty.trackers.map { getTracker(it) }.forEach {
                Timber.e("trackSuperProperty: $superProperty")
                it.trackSuperProperty(superProperty)
            }
        }
    }

    /**
     * None of these callbacks do anything, so lifecycle events have no effect on tracking.
     */
    override fun onActivityCreated(activity: Activity, p1: Bundle?) {
    }

    override fun onActivityStarted(p0: Activity) {

    }

    override fun onActivityResumed(p0: Activity) {

    }

    override fun onActivityPaused(p0: Activity) {

    }

    override fun onActivityStopped(p0: Activity) {

    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
