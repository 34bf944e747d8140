/*
 * Builds the analytics event logged when a prompt is marked as a favorite, named "prompt_liked"
 * and sent only to the Amplitude tracker, with the prompt title as its single property.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

internal class PromptAddFavoriteEvent(promptTitle: String) : BaseAnalyticEvent, EventProperty {

    /**
     * Fixed at construction, so the title is captured once and every call to toAnalyticEvent sends
     * the same value.
     */
    val properties: Map<String, String> = mapOf("prompt_title" to promptTitle)

    override fun toAnalyticEvent(): AnalyticEvent =
        AnalyticEvent("prompt_liked").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            properties.forEach { (name, value) ->
                addProperty(name, value, AnalyticTracker.AMPLITUDE)
            }
        }
}
