/*
 * Records a tune reload as the "ai_tune_reload" analytics event. The constructor's type is stored
 * as the single property "type", and both the event and that property are routed only to the
 * AMPLITUDE tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty
import java.util.Collections.singletonMap

class OpenAIReloadEvent(type: String) : BaseAnalyticEvent, EventProperty {
    /**
     * This is an immutable one-entry map fixed at construction and exposed to Java as a field; for
     * a type of "x" it holds {"type" = "x"}.
     */
    @JvmField
    val properties: Map<String, String> = singletonMap(KEY_TYPE, type)

    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }
        // The loop adds the one entry as a property for the same tracker the event was given,
        // keeping the event and its property together.
        for ((key, value) in properties) event.addProperty(key, value, AnalyticTracker.AMPLITUDE)
        return event
    }

    companion object {
        private const val NAME = "ai_tune_reload"
        private const val KEY_TYPE = "type"
    }
}
