/*
 * Streams the banners of one onboarding folder into the receiving collector.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.htmlbanner.HtmlBanner
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<HtmlBanner>.emitOnboardingBanners(
    interactor: HtmlBannersInteractor,
    value: String
) {
    // The folder name is "onboarding" with value appended directly, so "2" gives "onboarding2".
    interactor.repository
        .getByFolderName("onboarding"+value)
        .let { e -> emitAll(e) }
}
