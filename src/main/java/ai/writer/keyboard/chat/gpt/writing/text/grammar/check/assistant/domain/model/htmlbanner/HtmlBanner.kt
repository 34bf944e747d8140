/*
 * Holds one HTML banner record: its url, folder name and display flags.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.htmlbanner

data class HtmlBanner(
    val id: Long,
    val url: String,
    val isOnboarding: Boolean,
    val isShow: Boolean,
    val selected: Boolean,
    val folderName: String
)
