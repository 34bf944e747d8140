/*
 * Turns the create tap into an analytics event named "ai_create_tapped" that has no properties and
 * goes only to the AMPLITUDE tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class AIWriteTappedEvent : BaseAnalyticEvent {
    /**
     * Each call constructs a fresh AnalyticEvent, and the tracker is added inside apply before the
     * event is returned.
     */
    override fun toAnalyticEvent(): AnalyticEvent = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }

    companion object {
        private const val NAME = "ai_create_tapped"
    }
}
