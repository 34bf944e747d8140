/*
 * Records that a reply result was applied, as the "ai_reply_successfully_applied" analytics event.
 * The request text given to the constructor becomes the single property "request_text", and the
 * event and that property are both routed only to the AMPLITUDE tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty
import java.util.Collections.singletonMap

class OpenAIReplySuccessfullyAppliedEvent(requestText: String) : BaseAnalyticEvent, EventProperty {
    /**
     * This is an immutable one-entry map fixed at construction and exposed as a Java field; a
     * requestText of "x" yields {"request_text" = "x"}.
     */
    @JvmField
    val properties: Map<String, String> = singletonMap(KEY_TYPE, requestText)

    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }
        // Each entry is passed to addProperty with the same tracker attached above, so here
        // exactly one property is sent along with the event.
        for ((key, value) in properties) event.addProperty(key, value, AnalyticTracker.AMPLITUDE)
        return event
    }

    companion object {
        private const val NAME = "ai_reply_successfully_applied"
        private const val KEY_TYPE = "request_text"
    }
}
