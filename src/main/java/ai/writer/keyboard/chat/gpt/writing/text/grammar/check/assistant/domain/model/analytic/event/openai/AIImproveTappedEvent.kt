/*
 * Turns a tap into an analytics event named "ai_tune_tapped" that carries no properties and is
 * sent only to the AMPLITUDE tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class AIImproveTappedEvent : BaseAnalyticEvent {
    /**
     * Each call builds a new AnalyticEvent and attaches the tracker inside apply, so the returned
     * event is already routed.
     */
    override fun toAnalyticEvent(): AnalyticEvent = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }

    companion object {
        private const val NAME = "ai_tune_tapped"
    }
}
