/*
 * Reports a tap on the theme entry in settings as a property-less event that goes only to
 * Amplitude; each toAnalyticEvent call creates a new event.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class SettingsThemeTappedEvent : BaseAnalyticEvent {
    override fun toAnalyticEvent(): AnalyticEvent {
        // The name sent is keyboard_themes_settings_tapped, not one built from the class name, so
        // searches in the analytics data must use this string.
        return AnalyticEvent("keyboard_themes_settings_tapped").apply { addTracker(AnalyticTracker.AMPLITUDE) }
    }
}
