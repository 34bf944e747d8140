/*
 * Reports a successful keyboard installation as successful_keyboard_installation. The event
 * carries no properties and goes to Amplitude only.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class SuccessfulKeyboardInstallationEvent : BaseAnalyticEvent {

    /**
     * The event is created fresh on each call, and the class itself holds no state.
     */
    override fun toAnalyticEvent(): AnalyticEvent {
        return AnalyticEvent("successful_keyboard_installation").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
        }
    }
}
