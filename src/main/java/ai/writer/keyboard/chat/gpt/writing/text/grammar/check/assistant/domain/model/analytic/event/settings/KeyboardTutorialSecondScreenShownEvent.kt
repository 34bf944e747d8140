/*
 * Builds the analytic record for the second keyboard tutorial screen being shown; toAnalyticEvent
 * creates a fresh event on every call, with a fixed name and Amplitude as its only tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class KeyboardTutorialSecondScreenShownEvent : BaseAnalyticEvent {
    override fun toAnalyticEvent(): AnalyticEvent {
        // The event carries no properties, just the name and the tracker.
        return AnalyticEvent("keyboard_tutorial_second_screen_shown").apply { addTracker(AnalyticTracker.AMPLITUDE) }
    }
}
