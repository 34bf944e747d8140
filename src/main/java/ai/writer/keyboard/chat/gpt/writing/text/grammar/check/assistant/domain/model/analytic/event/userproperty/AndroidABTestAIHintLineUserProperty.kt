/*
 * Turns an A/B test variant string into a user-property event sent only to Amplitude. The
 * constructor stores the variant in a one-entry map, and toUserPropertyEvent copies that entry
 * onto a new event named after the same key on every call.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.userproperty

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.UserProperty
import java.util.Collections

class AndroidABTestAIHintLineUserProperty(
    variant: String,
): UserProperty {
    /**
     * singletonMap is immutable and holds exactly one pair, so the loop below adds one property.
     */
    private val properties = Collections.singletonMap(
        "android_ab_test_ai_hint_line", variant
    )

    override fun toUserPropertyEvent() = AnalyticEvent("android_ab_test_ai_hint_line")
        .apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            for ((key, value) in properties) {
                // For a variant of "B", the event gets the property android_ab_test_ai_hint_line =
                // "B", tagged for Amplitude.
                addProperty(key, value, AnalyticTracker.AMPLITUDE)
            }
        }
}
