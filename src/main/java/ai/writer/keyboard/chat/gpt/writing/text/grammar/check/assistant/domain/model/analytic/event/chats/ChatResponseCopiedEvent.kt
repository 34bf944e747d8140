/*
 * Builds the chat_response_copied analytics event, addressed only to AMPLITUDE and carrying no
 * properties, so getPropertiesFor returns an empty map for every tracker. Each toAnalyticEvent
 * call creates a new AnalyticEvent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class ChatResponseCopiedEvent : BaseAnalyticEvent {
    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(eventName = "chat_response_copied")
        event.addTracker(AnalyticTracker.AMPLITUDE)
        return event
    }
}
