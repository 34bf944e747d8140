/*
 * Builds the analytic record for the first keyboard tutorial screen being shown: each call to
 * toAnalyticEvent returns a new event under a fixed name, sent only to Amplitude.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class KeyboardTutorialFirstScreenShownEvent : BaseAnalyticEvent {
    override fun toAnalyticEvent(): AnalyticEvent {
        // No properties are attached, so the record carries only its name.
        return AnalyticEvent("keyboard_tutorial_first_screen_shown").apply { addTracker(AnalyticTracker.AMPLITUDE) }
    }
}
