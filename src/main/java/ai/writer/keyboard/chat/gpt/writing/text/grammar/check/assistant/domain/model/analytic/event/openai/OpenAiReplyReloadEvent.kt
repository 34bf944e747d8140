/*
 * Records a reload in the reply flow as the ai_reply_reload event, with the raw request text as
 * its single property. The map is built once, and each toAnalyticEvent call produces a new
 * AnalyticEvent that carries the Amplitude tracker and that property.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class OpenAiReplyReloadEvent(requestText: String) : BaseAnalyticEvent, EventProperty {

  /**
   * The request text is forwarded unchanged under request_text, the same key the create-flow
   * reload event uses.
   */
  val properties: Map<String, String> = mapOf(
    Properties.REQUEST_TEXT to requestText,
  )

  override fun toAnalyticEvent(): AnalyticEvent {
    return AnalyticEvent(
      eventName = "ai_reply_reload",
    ).apply {
      addTracker(AnalyticTracker.AMPLITUDE)
      // The property is bound to the same tracker that was just added, so the two calls have to
      // change together.
      properties.forEach { (k, v) ->
        addProperty(k, v, AnalyticTracker.AMPLITUDE)
      }
    }
  }

  private object Properties {
    const val REQUEST_TEXT = "request_text"
  }
}
