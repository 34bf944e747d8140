/*
 * Records the opening of prompt search as a "prompts_search_opened" event sent to Amplitude with
 * no properties; unlike the prompt events, it implements only BaseAnalyticEvent and not
 * EventProperty.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

internal class SearchTapEvent : BaseAnalyticEvent {

    /**
     * A new event object is built on every call.
     */
    override fun toAnalyticEvent(): AnalyticEvent =
        AnalyticEvent("prompts_search_opened").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
        }

}
