package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent

/**
 * A per-service sink that AnalyticsManager calls for both events and user properties.
 */
interface Tracker {
    fun trackEvent(event: AnalyticEvent)
    fun trackSuperProperty(superProperty: AnalyticEvent)
}
