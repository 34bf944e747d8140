/*
 * Builds the chat_server_response analytics event for AMPLITUDE, recording the prompt and
 * completion token counts as two properties.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

/**
 * Both token counts become decimal strings. For example, 12 and 40 give "request"="12" and
 * "response"="40", added in that order and tagged only for AMPLITUDE.
 */
class ChatServerResponseEvent(promptTokens: Int, completionTokens: Int) : BaseAnalyticEvent,
    EventProperty {
    /**
     * The counts are turned into strings once, at construction, and passed through unchecked, so
     * zero gives "0" and a negative count keeps its sign. mapOf keeps insertion order, which puts
     * request before response.
     */
    val properties: Map<String, String> = mapOf(
        "request" to promptTokens.toString(),
        "response" to completionTokens.toString()
    )

    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(eventName = "chat_server_response")
        event.addTracker(AnalyticTracker.AMPLITUDE)

        // Tagging each property with AMPLITUDE alone keeps it out of other trackers' property
        // maps.
        properties.forEach { entry ->
            event.addProperty(entry.key, entry.value, AnalyticTracker.AMPLITUDE)
        }
        return event
    }
}
