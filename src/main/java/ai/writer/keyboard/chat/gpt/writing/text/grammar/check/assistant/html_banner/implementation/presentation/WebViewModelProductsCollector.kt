/*
 * Collects lists of HTML banner product data as a flow collector, stores them in the view model
 * state as product details and marks preparation as ready. When isNewFlow is set, it builds the
 * details itself and then reports a Prepared state event. Otherwise it asks the purchase listener
 * to resolve the product ids and stores whatever comes back.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.htmldata.HtmlData

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class WebViewModelProductsCollector(
    private val viewModel: WebViewModel,
) : FlowCollector<List<HtmlData>> {

    override suspend fun emit(value: List<HtmlData>) {
        handleProducts(value)
    }

    private suspend fun handleProducts(htmlProducts: List<HtmlData>) {
        if (viewModel.isNewFlow) {
            // Prices keep only digits and dots, so 1,299.00 becomes 1299.00, and every product is
            // labelled USD.
            val productBriefDetails = htmlProducts.map { product ->
                ProductBriefDetails(
                    productId = product.productId,
                    fullPrice = product.price.filter { it == '.' || it.isDigit() },
                    currencyCode = "USD"
                )
            }
            // The state update runs in the view model's IO context and sets preparation ready
            // while keeping the existing premium flag.
            withContext(viewModel.ioContext) {
                viewModel.updateState(this) {
                    it.copy(
                        products = productBriefDetails,
                        preparation = WebViewModel.Preparation(true, it.preparation.isPremium)
                    )
                }
            }

            viewModel.purchaseListener().onStateEvent(HtmlBannerStateEvent.Prepared)
        } else {
            val productIds = htmlProducts.map { it.productId }
            Timber.d("HtmlBanner reduce start invalidateProductById: $productIds")
            // An empty id list skips the listener and stores an empty product list, which still
            // marks preparation as ready.
            val filteredProductsMax = if (productIds.isEmpty()) emptyList()
            else viewModel.purchaseListener().invalidateProductsById(productIds)

            withContext(viewModel.ioContext) {
                viewModel.updateState(this) { state ->
                    state.copy(
                        products = filteredProductsMax,
                        preparation = WebViewModel.Preparation(true, state.preparation.isPremium)
                    )
                }
            }
        }
    }
}
