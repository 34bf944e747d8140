package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai

/**
 * getConfig returns Any?, so callers must cast the value and handle null.
 */
interface OpenAIConfigRepository {

    fun getConfig(): Any?

    fun clearConfig(): Unit?
}
