/*
 * Records a reload in the create flow as the ai_create_reload event, carrying the request text as
 * its one property. The constructor fixes the map, and toAnalyticEvent copies it onto a new
 * Amplitude-tracked AnalyticEvent on each call.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class OpenAiCreateReloadEvent(requestText: String) : BaseAnalyticEvent, EventProperty {

  /**
   * The request text is sent in full under request_text, with no trimming or length limit applied
   * here.
   */
  val properties: Map<String, String> = mapOf(
    Properties.REQUEST_TEXT to requestText,
  )

  override fun toAnalyticEvent(): AnalyticEvent {
    return AnalyticEvent(
      eventName = "ai_create_reload",
    ).apply {
      addTracker(AnalyticTracker.AMPLITUDE)
      // Each entry is attached for the same tracker added above, which keeps the property target
      // matched to the registered tracker.
      properties.forEach { (k, v) ->
        addProperty(k, v, AnalyticTracker.AMPLITUDE)
      }
    }
  }

  private object Properties {
    const val REQUEST_TEXT = "request_text"
  }
}
