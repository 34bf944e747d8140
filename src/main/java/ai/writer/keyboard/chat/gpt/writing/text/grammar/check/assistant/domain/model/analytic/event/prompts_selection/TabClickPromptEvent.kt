/*
 * Reports a click on the prompt tab as the "tab_click_prompt" analytics event, addressed to
 * Amplitude with no properties, so the class holds no state and takes no constructor arguments.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

internal class TabClickPromptEvent : BaseAnalyticEvent {

    override fun toAnalyticEvent(): AnalyticEvent =
        AnalyticEvent("tab_click_prompt").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
        }

}
