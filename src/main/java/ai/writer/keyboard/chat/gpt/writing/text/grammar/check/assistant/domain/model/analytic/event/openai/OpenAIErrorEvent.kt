/*
 * Reports a tune failure as the "ai_tune_error" analytics event. The error type passed to the
 * constructor is carried as the single property "type", and the event and that property both go to
 * the AMPLITUDE tracker only.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty
import java.util.Collections.singletonMap

class OpenAIErrorEvent(typeError: String) : BaseAnalyticEvent, EventProperty {
    /**
     * This is an immutable singleton map set at construction; a typeError of "x" gives {"type" =
     * "x"}, and it cannot be changed afterwards.
     */
    @JvmField
    val properties: Map<String, String> = singletonMap(KEY_TYPE, typeError)

    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }
        // Each entry is added through addProperty with AMPLITUDE, matching the tracker attached
        // just before, so the property is never sent to a different tracker than the event.
        for ((key, value) in properties) event.addProperty(key, value, AnalyticTracker.AMPLITUDE)
        return event
    }

    companion object {
        private const val NAME = "ai_tune_error"
        private const val KEY_TYPE = "type"
    }
}
