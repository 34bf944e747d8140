/*
 * Builds the first_event_after_subscription_screen analytics event, addressed to AMPLITUDE and
 * FIREBASE_CRASHLYTICS with no properties. Each toAnalyticEvent call creates a new AnalyticEvent,
 * so changes to one result do not carry into later calls.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.app

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class FirstEventAfterSubscriptionScreenEvent : BaseAnalyticEvent {
    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(eventName = "first_event_after_subscription_screen")
        event.addTracker(AnalyticTracker.AMPLITUDE)
        event.addTracker(AnalyticTracker.FIREBASE_CRASHLYTICS)
        return event
    }
}
