/*
 * Creates the ai_create_server_response event from two integers and a prompt identifier, using the
 * same key layout as the tune and reply server-response events. The values are converted to
 * strings once at construction. Every toAnalyticEvent call then creates a new AnalyticEvent, adds
 * the Amplitude tracker and attaches the three entries.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class OpenAiCreateServerResponseEvent(
  request: Int,
  response: Int,
  promptId: String,
) : BaseAnalyticEvent, EventProperty {

  /**
   * The integers are turned into decimal text, so request 1 and response 0 become "1" and "0".
   * Because the keys are distinct, none of the entries is overwritten.
   */
  val properties: Map<String, String> = mapOf(
    Properties.REQUEST to request.toString(),
    Properties.RESPONSE to response.toString(),
    Properties.TYPE to promptId,
  )

  override fun toAnalyticEvent(): AnalyticEvent {
    return AnalyticEvent(
      eventName = "ai_create_server_response",
    ).apply {
      addTracker(AnalyticTracker.AMPLITUDE)
      // The entries are attached in insertion order, each one targeting the tracker registered
      // above.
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
