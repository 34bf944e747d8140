/*
 * Reports a tap on the support option in settings; toAnalyticEvent builds a new event each time,
 * with a fixed name and Amplitude as its sole tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class SettingsSupportTappedEvent : BaseAnalyticEvent {
    override fun toAnalyticEvent(): AnalyticEvent {
        // No properties are added, so the event is identified by name alone.
        return AnalyticEvent("settings_support_tapped").apply { addTracker(AnalyticTracker.AMPLITUDE) }
    }
}
