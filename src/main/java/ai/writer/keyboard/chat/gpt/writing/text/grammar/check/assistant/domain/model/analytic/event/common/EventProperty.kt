/*
 * Contract for types that turn themselves into an AnalyticEvent ready for dispatch.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent

interface EventProperty {
    fun toAnalyticEvent(): AnalyticEvent
}
