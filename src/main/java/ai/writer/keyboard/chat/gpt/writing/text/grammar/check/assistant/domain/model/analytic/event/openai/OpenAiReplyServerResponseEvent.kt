/*
 * Produces the ai_reply_server_response event from two integers and a prompt identifier. The
 * constructor freezes them into a three-entry string map. Each toAnalyticEvent call builds a new
 * AnalyticEvent, registers the Amplitude tracker and copies the entries across in insertion order.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class OpenAiReplyServerResponseEvent(
  request: Int,
  response: Int,
  promptId: String,
) : BaseAnalyticEvent, EventProperty {

  /**
   * The integers become decimal strings, so request 2 and response 5 are sent as "2" and "5". The
   * promptId is reported under the generic key type.
   */
  val properties: Map<String, String> = mapOf(
    Properties.REQUEST to request.toString(),
    Properties.RESPONSE to response.toString(),
    Properties.TYPE to promptId,
  )

  override fun toAnalyticEvent(): AnalyticEvent {
    return AnalyticEvent(
      eventName = "ai_reply_server_response",
    ).apply {
      addTracker(AnalyticTracker.AMPLITUDE)
      // Every entry is tagged with the tracker registered above, so the event and its properties
      // share one destination.
      properties.forEach { (k, v) ->
        addProperty(k, v, AnalyticTracker.AMPLITUDE)
      }
    }
  }

  private object Properties {
    const val REQUEST = "request"
    const val RESPONSE = "response"
    const val TYPE = "type"
  }
}
