/*
 * Declares one call that returns the chat presets as raw text.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config

interface AITuneRemoteConfigDataSource {
    fun getOpenAiChatPresets(): String
}
