/*
 * Produces the "keyboard_ai_hint_continue_button_tapped" analytics event, which carries no
 * properties and goes only to the AMPLITUDE tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class AITuneHintContinueTappedEvent : BaseAnalyticEvent {
    /**
     * Nothing is stored on the instance, so one object can be reused and every call still returns
     * its own AnalyticEvent.
     */
    override fun toAnalyticEvent(): AnalyticEvent = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }

    companion object {
        private const val NAME = "keyboard_ai_hint_continue_button_tapped"
    }
}
