/*
 * Produces the property-less "keyboard_ai_hint_shown" analytics event, which is routed to the
 * AMPLITUDE tracker alone.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class AITuneHintShownEvent : BaseAnalyticEvent {
    /**
     * A new AnalyticEvent is created per call, and the tracker is attached inside apply before the
     * event is returned.
     */
    override fun toAnalyticEvent(): AnalyticEvent = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }

    companion object {
        private const val NAME = "keyboard_ai_hint_shown"
    }
}
