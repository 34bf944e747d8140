/*
 * Produces the "keyboard_ai_hint_line_shown" analytics event, which carries no properties and is
 * routed to the AMPLITUDE tracker alone.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class KeyboardAIHintLineShownEvent : BaseAnalyticEvent {
    /**
     * The instance keeps no state, so repeated calls return separate events that are equal in name
     * and tracker.
     */
    override fun toAnalyticEvent(): AnalyticEvent = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }

    companion object {
        private const val NAME = "keyboard_ai_hint_line_shown"
    }
}
