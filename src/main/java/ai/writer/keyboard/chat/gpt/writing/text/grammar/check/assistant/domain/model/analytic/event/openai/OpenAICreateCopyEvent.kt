/*
 * Records a copy on the create screen as the "ai_create_copy" analytics event. The request text
 * given to the constructor becomes the single property "request_text", and both the event and that
 * property are bound to the AMPLITUDE tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty
import java.util.Collections.singletonMap

class OpenAICreateCopyEvent(requestText: String) : BaseAnalyticEvent, EventProperty {
    /**
     * This is an immutable one-entry map built once at construction and readable from Java as a
     * field; for a requestText of "x" it holds {"request_text" = "x"}.
     */
    @JvmField
    val properties: Map<String, String> = singletonMap(KEY_TYPE, requestText)

    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }
        // The tracker is attached before the loop, and the loop passes each entry to addProperty
        // for the same tracker, so here exactly one property is added.
        for ((key, value) in properties) event.addProperty(key, value, AnalyticTracker.AMPLITUDE)
        return event
    }

    companion object {
        private const val NAME = "ai_create_copy"
        private const val KEY_TYPE = "request_text"
    }
}
