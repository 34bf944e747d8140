/*
 * Emits the ai_create_error event with a constant payload. It has no constructor input, so every
 * instance yields the same name and property, and each toAnalyticEvent call creates a new
 * AnalyticEvent tagged for Amplitude.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class OpenAiCreateErrorEvent : BaseAnalyticEvent, EventProperty {

  /**
   * The type value is hard-coded to "server_error", so every instance reports identical data.
   */
  val properties: Map<String, String> = mapOf(
    Properties.TYPE to "server_error",
  )

  override fun toAnalyticEvent(): AnalyticEvent {
    return AnalyticEvent(
      eventName = "ai_create_error",
    ).apply {
      addTracker(AnalyticTracker.AMPLITUDE)
      // The single fixed entry is attached for the Amplitude tracker registered just before it.
      properties.forEach { (k, v) ->
        addProperty(k, v, AnalyticTracker.AMPLITUDE)
      }
    }
  }

  private object Properties {
    const val TYPE = "type"
  }
}
