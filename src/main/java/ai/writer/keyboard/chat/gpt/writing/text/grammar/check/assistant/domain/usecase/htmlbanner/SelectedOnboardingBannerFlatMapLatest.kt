/*
 * Declares a suspend invoke operator that takes a banner collector and an experiment string but
 * uses neither.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner.HtmlBanner
import kotlinx.coroutines.flow.FlowCollector

// Has no working implementation; invoking always fails.
class SelectedOnboardingBannerFlatMapLatest {
    /**
     * The body throws NullPointerException at once, so nothing is ever emitted to banners.
     */
    suspend operator fun invoke(
        banners: FlowCollector<HtmlBanner?>,
        experiment: String
    ): Unit = throw NullPointerException()
}
