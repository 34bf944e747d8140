/*
 * Builds the ai_tune_server_response analytic event from two integers and a prompt identifier. The
 * constructor turns the inputs into a string map once. Each call to toAnalyticEvent then creates a
 * new AnalyticEvent, registers the Amplitude tracker and copies every map entry onto it as an
 * Amplitude property.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class OpenAIServerResponseEvent(
  request: Int,
  response: Int,
  promptId: String,
) : BaseAnalyticEvent, EventProperty {

  /**
   * The integers are stored as decimal text, so request 3 and response 200 become "3" and "200".
   * The promptId goes under the key type, and mapOf keeps this insertion order when the entries
   * are iterated later.
   */
  val properties: Map<String, String> = mapOf(
    Properties.REQUEST to request.toString(),
    Properties.RESPONSE to response.toString(),
    Properties.TYPE to promptId,
  )

  override fun toAnalyticEvent(): AnalyticEvent {
    return AnalyticEvent(
      eventName = "ai_tune_server_response",
    ).apply {
      addTracker(AnalyticTracker.AMPLITUDE)
      // Each property is tagged with the same tracker that was registered just above, so changing
      // the tracker means editing both calls together.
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
