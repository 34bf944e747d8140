/*
 * Reports a tap on the share option in settings as a property-less event that goes only to
 * Amplitude; a new event object is made on each toAnalyticEvent call.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class SettingsShareTappedEvent : BaseAnalyticEvent {
    override fun toAnalyticEvent(): AnalyticEvent {
        // Amplitude is the only tracker added here, so other back ends skip this event.
        return AnalyticEvent("settings_share_tapped").apply { addTracker(AnalyticTracker.AMPLITUDE) }
    }
}
