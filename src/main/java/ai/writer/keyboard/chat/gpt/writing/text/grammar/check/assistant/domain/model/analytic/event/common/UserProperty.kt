/*
 * Contract for types that turn themselves into an AnalyticEvent carrying a user property.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent

interface UserProperty {
    fun toUserPropertyEvent(): AnalyticEvent
}
