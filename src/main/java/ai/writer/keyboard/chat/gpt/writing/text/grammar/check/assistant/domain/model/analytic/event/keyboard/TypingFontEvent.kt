/*
 * Reports the typing_font event to Amplitude with no properties. The class holds no state, so its
 * instances are interchangeable.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class TypingFontEvent : BaseAnalyticEvent {

    /**
     * A new event is built on each call, with only the Amplitude tracker attached.
     */
    override fun toAnalyticEvent(): AnalyticEvent {
        return AnalyticEvent("typing_font").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
        }
    }
}
