/*
 * Wraps a single spellcheck status string as the ai_tune_spellcheck analytic event. The one-entry
 * map is fixed at construction, and every toAnalyticEvent call builds a fresh AnalyticEvent that
 * carries the Amplitude tracker and that one property.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

class OpenAISpellcheckEvent(status: String) : BaseAnalyticEvent, EventProperty {

  /**
   * The status is passed through as given, with no validation or mapping, under the key
   * spellcheck_status.
   */
  val properties: Map<String, String> = mapOf(
    Properties.SPELLCHECK_STATUS to status,
  )

  override fun toAnalyticEvent(): AnalyticEvent {
    return AnalyticEvent(
      eventName = "ai_tune_spellcheck",
    ).apply {
      addTracker(AnalyticTracker.AMPLITUDE)
      // The property is sent to the same Amplitude tracker added on the line above, so the tracker
      // and its property target have to stay in step.
      properties.forEach { (k, v) ->
        addProperty(k, v, AnalyticTracker.AMPLITUDE)
      }
    }
  }

  private object Properties {
    const val SPELLCHECK_STATUS = "spellcheck_status"
  }
}
