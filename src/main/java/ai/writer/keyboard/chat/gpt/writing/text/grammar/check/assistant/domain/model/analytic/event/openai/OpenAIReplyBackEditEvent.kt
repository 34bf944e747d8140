/*
 * Sends the tap back to edit mode from the reply screen as the "ai_reply_back_to_edit_mode_tapped"
 * event, which carries no properties and goes to the AMPLITUDE tracker alone.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class OpenAIReplyBackEditEvent : BaseAnalyticEvent {
    /**
     * A fresh AnalyticEvent is built per call, and the tracker is attached inside apply before the
     * event is returned.
     */
    override fun toAnalyticEvent(): AnalyticEvent = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }

    companion object {
        private const val NAME = "ai_reply_back_to_edit_mode_tapped"
    }
}
