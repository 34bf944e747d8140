/*
 * Reports a tap on the keyboard settings button as keyboard_settings_btn_tapped. It carries no
 * properties and goes to Amplitude only.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class KeyboardSettingsBtnTapped : BaseAnalyticEvent {
    /**
     * Each call builds a new event, so the same instance can be logged more than once.
     */
    override fun toAnalyticEvent(): AnalyticEvent {
        return AnalyticEvent("keyboard_settings_btn_tapped").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
        }
    }
}
