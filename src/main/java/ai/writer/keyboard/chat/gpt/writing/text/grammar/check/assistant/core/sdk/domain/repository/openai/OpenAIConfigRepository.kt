/*
 * Declares read access to the stored OpenAI presets model and a way to clear it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.OpenAiPresetsModel

interface OpenAIConfigRepository {

    fun getConfig(): OpenAiPresetsModel

    fun clearConfig(): Unit?
}
