/*
 * Builds the chat_opened analytics event for AMPLITUDE, carrying the caller's source as its only
 * property. The property is tagged for AMPLITUDE alone, so a source of "keyboard" gives
 * {"source"="keyboard"} from getPropertiesFor(AMPLITUDE) and an empty map for FIREBASE.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class ChatOpenedEvent(source: String) : BaseAnalyticEvent, EventProperty {
    val properties: Map<String, String> = mapOf("source" to source)
    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(eventName = "chat_opened")
        event.addTracker(AnalyticTracker.AMPLITUDE)
        properties.forEach { entry ->
            event.addProperty(entry.key, entry.value, AnalyticTracker.AMPLITUDE)
        }
        return event
    }
}
