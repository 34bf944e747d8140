/*
 * Recovers from a failed page load by falling back to loadEmbedded.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

internal suspend fun HtmlBannerViewModel.onLoadError() {
    loadEmbedded()
}
