/*
 * Logs each analytic event to Firebase Analytics under its event name and passes the properties
 * for trackerType as a Bundle. Every value is turned into its string form first, so numbers and
 * booleans arrive as text. Super properties are ignored.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.Tracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseTracker(
	private val trackerType: AnalyticTracker
) : Tracker {

	// The shared instance of the default Firebase app, created on first use.
	val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

	override fun trackEvent(event: AnalyticEvent) {
		val params = event.getPropertiesFor(trackerType).toParamsBundle()
		firebaseAnalytics.logEvent(event.eventName, params)
	}

	override fun trackSuperProperty(event: AnalyticEvent) {
		// skip
	}

	private fun Map<String, Any>.toParamsBundle(): Bundle =
		ParametersBuilder().apply {
			// For {count=3, premium=true}, the bundle holds the strings "3" and "true". An empty
			// map gives an empty bundle, not null.
			forEach { param ->
				param(param.key, param.value.toString())
			}
		}.bundle
}
