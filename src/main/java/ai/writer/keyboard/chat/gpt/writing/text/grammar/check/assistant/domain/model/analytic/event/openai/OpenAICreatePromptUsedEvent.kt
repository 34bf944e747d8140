/*
 * Records a used create prompt as the "ai_create_prompt_used" analytics event. The constructor's
 * prompt is stored as the single property "prompt", and the event and that property both target
 * only the AMPLITUDE tracker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty
import java.util.Collections.singletonMap

class OpenAICreatePromptUsedEvent(prompt: String) : BaseAnalyticEvent, EventProperty {
    /**
     * This is an immutable singleton map fixed when the object is created; a prompt "x" gives
     * {"prompt" = "x"}, and the same map is reused on every call to toAnalyticEvent.
     */
    @JvmField
    val properties: Map<String, String> = singletonMap(KEY_TYPE, prompt)

    override fun toAnalyticEvent(): AnalyticEvent {
        val event = AnalyticEvent(NAME).apply { addTracker(AnalyticTracker.AMPLITUDE) }
        // Each entry is forwarded to addProperty scoped to AMPLITUDE, which matches the tracker
        // added just above, so the event and its property go to the same tracker.
        for ((key, value) in properties) event.addProperty(key, value, AnalyticTracker.AMPLITUDE)
        return event
    }

    companion object {
        private const val NAME = "ai_create_prompt_used"
        private const val KEY_TYPE = "prompt"
    }
}
