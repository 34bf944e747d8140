/*
 * Turns a tap on a prompt into a "prompt_tapped" analytics event for the Amplitude tracker,
 * carrying the prompt title and the screen the tap came from.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

internal class PromptClickEvent(
    promptTitle: String,
    source: String,
) : BaseAnalyticEvent, EventProperty {

    /**
     * mapOf keeps insertion order, so prompt_title is always added to the event before src_screen,
     * and the constructor's source argument is stored under the src_screen key.
     */
    val properties: Map<String, String> = mapOf(
        "prompt_title" to promptTitle,
        "src_screen" to source,
    )

    override fun toAnalyticEvent(): AnalyticEvent =
        AnalyticEvent("prompt_tapped").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            properties.forEach { (name, value) ->
                addProperty(name, value, AnalyticTracker.AMPLITUDE)
            }
        }
}
