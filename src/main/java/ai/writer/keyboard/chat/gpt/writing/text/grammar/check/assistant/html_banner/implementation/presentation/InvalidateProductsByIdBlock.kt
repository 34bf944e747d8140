/*
 * Suspend block that asks the view model's billing interactor to invalidate the given products,
 * returning whatever that call returns.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

internal class InvalidateProductsByIdBlock(private val viewModel: HtmlBannerViewModel, private val products: ArrayList<*>) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.billingInteractor.invalidateProducts(products)
    }
}
