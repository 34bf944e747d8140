/*
 * Exposes an HtmlBannerResourceProvider by forwarding every one of its members to the wrapped
 * provider through Kotlin class delegation.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.repository.HtmlBannerResourceProvider

class BannerInteractor(
    resourceProvider: HtmlBannerResourceProvider,
) : HtmlBannerResourceProvider by resourceProvider
