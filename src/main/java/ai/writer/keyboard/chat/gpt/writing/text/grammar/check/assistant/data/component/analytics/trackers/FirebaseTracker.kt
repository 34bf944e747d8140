package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.Tracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.AnalyticsKt
import com.google.firebase.analytics.ktx.ParametersBuilder

class FirebaseTracker(
	private val trackerType: AnalyticTracker
) : Tracker {

	private val analytics: FirebaseAnalytics

	/**
	 * The outer check avoids locking once the shared instance exists, and the inner one stops two
	 * threads from both creating it.
	 */
	init {
		// Lazily creates the shared analytics instance
		if (AnalyticsKt.a == null) {
			synchronized(AnalyticsKt.b) {
				if (AnalyticsKt.a == null) {
					val app = FirebaseApp.b()
					app.a()
					AnalyticsKt.a = FirebaseAnalytics.getInstance(app.a)
				}
			}
		}
		// Non-null here, because the block above assigns it when it is missing.
		analytics = AnalyticsKt.a!!
	}

	override fun trackEvent(event: AnalyticEvent) {
		val params = event.params(trackerType).toParamsBundle()
		analytics.a.f(null, event.name, params, false)
	}

	override fun trackSuperProperty(event: AnalyticEvent) {
		// skip
	}

	/**
	 * Every value is stored via toString(), so numbers and booleans arrive as strings, e.g. 3
	 * becomes "3".
	 */
	private fun Map<String, Any>.toParamsBundle(): Bundle =
		ParametersBuilder().apply {
			forEach { param ->
				a.putString(param.key, param.value.toString())
			}
		}.a
}
