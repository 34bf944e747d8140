/*
 * Wraps an event whose name and properties are given by the caller, rather than fixed in code, and
 * sends it only to Amplitude.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

class HtmlBannerAmplitudeEvent(
    val eventName: String,
    val eventProperties: Map<String, String>
) : BaseAnalyticEvent {
    override fun toAnalyticEvent(): AnalyticEvent {
        return AnalyticEvent(eventName).apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            // Each map entry becomes one Amplitude property, added after the tracker. An empty map
            // yields an event with just the name and tracker. Map keys are unique, so no key is
            // added twice.
            eventProperties
                .entries
                .forEach {
                    addProperty(it.key, it.value, AnalyticTracker.AMPLITUDE)
                }
        }
    }
}
