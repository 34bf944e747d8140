/*
 * Records a change of tune type as the "ai_tune_type_changed" analytics event. The type passed to
 * the constructor is stored as the event's single property under the key "to", and both the event
 * and that property are bound to the AMPLITUDE tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty
import java.util.Collections.singletonMap

class AITuneTypeChangedEvent(type: String) : BaseAnalyticEvent, EventProperty {
    /**
     * This is an immutable one-entry map fixed at construction and exposed to Java as a plain
     * field; for a type of "x" it holds {"to" = "x"}.
     */
    @JvmField
    val properties: Map<String, String> = singletonMap(KEY_TYPE, type)

    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }
        // Iterating the map rather than adding KEY_TYPE directly keeps what is sent identical to
        // the public properties field.
        for ((key, value) in properties) event.addProperty(key, value, AnalyticTracker.AMPLITUDE)
        return event
    }

    companion object {
        private const val NAME = "ai_tune_type_changed"
        private const val KEY_TYPE = "to"
    }
}
