/*
 * Turns the reply tap into an analytics event named "ai_reply_tapped" that has no properties and
 * one tracker, AMPLITUDE.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class AIReplyTappedEvent : BaseAnalyticEvent {
    /**
     * The instance holds no state, so each call yields a separate, equivalent AnalyticEvent with
     * the tracker already added.
     */
    override fun toAnalyticEvent(): AnalyticEvent = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }

    companion object {
        private const val NAME = "ai_reply_tapped"
    }
}
