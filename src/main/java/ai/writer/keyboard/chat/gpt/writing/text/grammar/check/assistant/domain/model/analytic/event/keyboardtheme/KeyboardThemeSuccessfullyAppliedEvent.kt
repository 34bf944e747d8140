/*
 * Reports a successful keyboard theme change to Amplitude as keyboard_theme_successfully_applied,
 * tagged with the applied theme's id.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.keyboardtheme

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

import java.util.Collections.singletonMap

class KeyboardThemeSuccessfullyAppliedEvent(
    themeId: String
) : BaseAnalyticEvent {

    /**
     * Immutable one-entry map fixed at construction. For themeId "t1" it holds keyboard_theme_id =
     * "t1", and later calls reuse it unchanged.
     */
    val properties = singletonMap("keyboard_theme_id", themeId)

    override fun toAnalyticEvent(): AnalyticEvent {
        return AnalyticEvent("keyboard_theme_successfully_applied").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            // The single entry is passed on with the Amplitude tracker, so the property reaches
            // the same tracker as the event.
            properties.forEach { (key, value) ->
                addProperty(key, value, AnalyticTracker.AMPLITUDE)
            }
        }
    }
}
