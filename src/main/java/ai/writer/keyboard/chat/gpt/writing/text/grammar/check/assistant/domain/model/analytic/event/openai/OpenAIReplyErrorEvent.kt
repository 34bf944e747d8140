/*
 * Reports a reply failure as the "ai_reply_error" analytics event. The constructor takes no input,
 * so every instance sends the same event with the fixed property "type" = "server_error" to the
 * AMPLITUDE tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty
import java.util.Collections.singletonMap

class OpenAIReplyErrorEvent : BaseAnalyticEvent, EventProperty {
    /**
     * The map is built from two constants, so it is identical across instances and cannot be
     * altered after construction.
     */
    @JvmField
    val properties: Map<String, String> = singletonMap(KEY_TYPE, VALUE_TYPE_ERROR)

    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }
        // The loop adds the single fixed entry for the same tracker the event was given.
        for ((key, value) in properties) event.addProperty(key, value, AnalyticTracker.AMPLITUDE)
        return event
    }

    companion object {
        private const val NAME = "ai_reply_error"
        private const val KEY_TYPE = "type"
        /**
         * This is the only value this class ever reports for the "type" key, because no caller
         * input reaches the map.
         */
        private const val VALUE_TYPE_ERROR = "server_error"
    }
}
