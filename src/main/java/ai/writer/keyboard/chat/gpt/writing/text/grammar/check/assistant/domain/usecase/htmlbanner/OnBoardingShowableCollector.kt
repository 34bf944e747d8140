/*
 * Wraps a downstream collector so that each list of banners passes through a visibility filter
 * first.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.htmlbanner.HtmlBanner
import kotlinx.coroutines.flow.FlowCollector

class OnBoardingShowableCollector(
    private val downstream: FlowCollector<List<HtmlBanner>>,
) : FlowCollector<List<HtmlBanner>> {

    override suspend fun emit(value: List<HtmlBanner>) {
        // If no banner has isShow set, an empty list is still emitted downstream.
        downstream.emit(value.filter { it.isShow })
    }
}
