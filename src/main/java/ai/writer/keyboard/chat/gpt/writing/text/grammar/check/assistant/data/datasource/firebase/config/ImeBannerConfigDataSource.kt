/*
 * Declares the keyboard's free AI usage allowance as an integer.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config

interface ImeBannerConfigDataSource {
    val keyboardAiFreeUsage: Int
}
