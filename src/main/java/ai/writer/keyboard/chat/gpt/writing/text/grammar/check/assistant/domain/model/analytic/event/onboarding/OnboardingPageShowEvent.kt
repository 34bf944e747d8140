/*
 * Reports that an onboarding screen was shown, as show_onboarding_screen with id and screen
 * properties. It is sent to Amplitude only, and the values are fixed when the object is created.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.onboarding

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class OnboardingPageShowEvent(id: String, screen: String): BaseAnalyticEvent, EventProperty {

    /**
     * Kotlin's mapOf keeps insertion order, so id is added before screen. The two keys differ, so
     * both values are always kept, even if they are equal strings.
     */
    val properties = mapOf(
        "id" to id,
        "screen" to screen
    )

    override fun toAnalyticEvent(): AnalyticEvent {
        return AnalyticEvent("show_onboarding_screen").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            // Each of the two entries is added with the Amplitude tracker. For id "2" and screen
            // "welcome", the event gets id = "2" and then screen = "welcome".
            properties.forEach { (key, value) ->
                addProperty(key, value, AnalyticTracker.AMPLITUDE)
            }
        }
    }
}
