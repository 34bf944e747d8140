/*
 * A FlowCollector that treats any product list it receives as the wait limit being reached: it
 * logs an error, posts MaxWaitError, then calls dismiss.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

private class WebViewModel6Collector(
    private val model: WebViewModel,
) : FlowCollector<List<ProductBriefDetails>> {
    /**
     * The received value is never read, so the first emission triggers dismissal whatever its
     * contents.
     */
    override suspend fun emit(value: List<ProductBriefDetails>) {
        Timber.Forest.e("HtmlBanner has reached MAX_WAIT_DELAY")
        model.events().post(HtmlBannerStateEvent.MaxWaitError)
        model.dismiss()
    }
}
