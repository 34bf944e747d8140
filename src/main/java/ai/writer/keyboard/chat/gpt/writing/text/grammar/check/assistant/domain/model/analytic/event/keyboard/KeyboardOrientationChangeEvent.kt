/*
 * Reports a keyboard orientation change to Amplitude as change_orientation with a single to
 * property.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent

import java.util.Collections.singletonMap

class KeyboardOrientationChangeEvent(orientationType: String) : BaseAnalyticEvent {

    /**
     * Built once at construction as an immutable one-entry map. Given "portrait", it holds to =
     * "portrait" and that pair is replayed on every toAnalyticEvent call.
     */
    val properties = singletonMap("to", orientationType)

    override fun toAnalyticEvent(): AnalyticEvent {
        return AnalyticEvent("change_orientation").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            // The loop runs exactly once, because the map always has one entry.
            properties.forEach { (key, value) ->
                addProperty(key, value, AnalyticTracker.AMPLITUDE)
            }
        }
    }
}
