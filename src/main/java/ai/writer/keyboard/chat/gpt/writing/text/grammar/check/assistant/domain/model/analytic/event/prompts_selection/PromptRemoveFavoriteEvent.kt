/*
 * Counterpart of the favorite event: reports that a prompt was removed from favorites as
 * "prompt_unliked", sent only to Amplitude with the prompt title as its one property.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

internal class PromptRemoveFavoriteEvent(promptTitle: String) : BaseAnalyticEvent, EventProperty {

    val properties: Map<String, String> = mapOf("prompt_title" to promptTitle)

    /**
     * Each call creates a fresh AnalyticEvent, registers the tracker first and then copies every
     * entry of properties onto it for that same tracker.
     */
    override fun toAnalyticEvent(): AnalyticEvent =
        AnalyticEvent("prompt_unliked").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            properties.forEach { (name, value) ->
                addProperty(name, value, AnalyticTracker.AMPLITUDE)
            }
        }

}
