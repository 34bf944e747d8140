/*
 * Joins each incoming product list with the model's html banner data and purchase history, and
 * passes one InjectDataSource per list downstream. InjectDataFlow creates it for each collection.
 * Both lookups are re-read from the model on every emit, so the latest values are used.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.InjectDataSource
import kotlinx.coroutines.flow.FlowCollector

class InjectDataCollector(
    private val collector: FlowCollector<InjectDataSource>,
    private val model: WebViewModel
) : FlowCollector<List<ProductBriefDetails>> {

    override suspend fun emit(value: List<ProductBriefDetails>) {
        val htmlDates = model.htmlDataHolder.htmlDates
        // loadHistory runs once per emitted list, before any product is matched.
        val histories = model.purchaseListener.loadHistory()
        // Every product must have its html data; the purchase record is optional
        val dataSource = InjectDataSource(
            value.map { details ->
                val htmlData = htmlDates.first { it.productId == details.productId }
                val history = histories.firstOrNull { it.productId == details.productId }
                InjectDataSource.DataSource(details, htmlData, history)
            }
        )
        collector.emit(dataSource)
    }
}
