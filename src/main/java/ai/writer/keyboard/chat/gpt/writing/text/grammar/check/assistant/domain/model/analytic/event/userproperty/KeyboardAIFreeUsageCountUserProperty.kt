/*
 * Reports how many free AI uses the keyboard has had as an Amplitude user property. The count is
 * kept in a one-entry map, and each toUserPropertyEvent call writes it as a string onto a fresh
 * event.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.userproperty

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.UserProperty

class KeyboardAIFreeUsageCountUserProperty(
    usageCount: Int,
): UserProperty {
    private val properties = mapOf(
        "keyboard_ai_free_usage_count" to usageCount
    )

    override fun toUserPropertyEvent() = AnalyticEvent("keyboard_ai_free_usage_count")
        .apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            for ((key, value) in properties) {
                // The Int is converted to text before it is added, so a count of 3 is sent as "3".
                addProperty(key, value.toString(), AnalyticTracker.AMPLITUDE)
            }
        }
}
