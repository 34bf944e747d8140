/*
 * Closes the banner by navigating back with a failed outcome.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

internal suspend fun HtmlBannerViewModel.onBackPressedNavigation() {
    navigateBack(isSuccess = false)
}
