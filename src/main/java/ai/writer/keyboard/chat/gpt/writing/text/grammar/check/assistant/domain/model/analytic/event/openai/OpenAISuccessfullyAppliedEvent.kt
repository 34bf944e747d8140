/*
 * Reports that a tune result was applied by emitting the ai_tune_successfully_applied event with a
 * single type property. The map is built once in the constructor, and each toAnalyticEvent call
 * turns it into a new AnalyticEvent aimed at Amplitude.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class OpenAISuccessfullyAppliedEvent(type: String) : BaseAnalyticEvent, EventProperty {

  /**
   * The caller's type string is copied verbatim, so whatever labels callers pass become the values
   * that analytics will see.
   */
  val properties: Map<String, String> = mapOf(
    Properties.TYPE to type,
  )

  override fun toAnalyticEvent(): AnalyticEvent {
    return AnalyticEvent(
      eventName = "ai_tune_successfully_applied",
    ).apply {
      addTracker(AnalyticTracker.AMPLITUDE)
      // Iterating the map keeps this class in the same shape as its siblings, so adding a key to
      // the map is enough for it to be sent.
      properties.forEach { (k, v) ->
        addProperty(k, v, AnalyticTracker.AMPLITUDE)
      }
    }
  }

  private object Properties {
    const val TYPE = "type"
  }
}
