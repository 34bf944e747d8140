package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

/**
 * Both codes become decimal strings. For example, 1 and 200 give "request"="1" and
 * "response"="200", added in that order and tagged only for AMPLITUDE.
 */
class ChatServerResponseEvent(requestCode: Int, responseCode: Int) : BaseAnalyticEvent,
    EventProperty {
    val properties: Map<String, String> = mapOf(
        "request" to requestCode.toString(),
        "response" to responseCode.toString()
    )

    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(eventName = "chat_server_response")
        event.addTracker(AnalyticTracker.AMPLITUDE)

        properties.forEach { entry ->
            event.addProperty(entry.key, entry.value, AnalyticTracker.AMPLITUDE)
        }
        return event
    }
}
