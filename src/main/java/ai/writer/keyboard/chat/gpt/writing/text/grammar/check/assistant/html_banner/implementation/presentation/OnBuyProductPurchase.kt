/*
 * Starts a purchase through billingInteractor for the given activity and product, then handles the
 * three PurchaseResult cases. On success it builds two analytics events from the purchase details
 * and the current banner id and placement, and tracks them. It then either navigates back with a
 * success flag or posts a navigation event to the main screen. On failure it posts a localized
 * error message as a one-off event. A cancellation is only logged.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.PurchaseEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.PurchaseSuccessfullEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.HtmlBannerViewModel.Event

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.R
import androidx.fragment.app.FragmentActivity

import timber.log.Timber

internal suspend fun HtmlBannerViewModel.onBuyProductPurchase(
    activity: FragmentActivity,
    productId: String
) {
    when (val result = billingInteractor.purchase(activity, productId)) {
        is PurchaseResult.Success -> {
            Timber.d("[Writely][HtmlBanner] onPurchaseSuccess")

            val productDetails: PurchaseDetails = result.product
            // The banner id from the current view state is reported as the source of the purchase.
            val sourceParameter = viewState.bannerId
            val currentBannerType = bannerPlacement
            val eventProductName = currentBannerType.snEventName

            val purchaseEvent = PurchaseEvent(
                productId = productDetails.sku,
                currency = productDetails.currency,
                orderId = productDetails.orderId,
                revenue = productDetails.revenue.toFloatOrNull() ?: 0.0f,
                skuType = productDetails.skuType
            )

            val purchaseSuccessEvent = PurchaseSuccessfullEvent(
                sourceParameter, productDetails.sku, eventProductName
            )
            // The success event is tracked first, then the raw purchase event.
            analyticInteractor.track(purchaseSuccessEvent)
            analyticInteractor.track(purchaseEvent)

            when (currentBannerType) {
                // Only the two limit placements return to the previous screen with isSuccess =
                // true; any other placement posts NavigateToMainScreen instead.
                BannerPlacement.KEYBOARD_LIMIT, BannerPlacement.CHAT_LIMIT -> navigateBack(isSuccess = true)
                else -> post(Event.NavigateToMainScreen)
            }
        }
        is PurchaseResult.Failure -> {
            Timber.d("[Writely][HtmlBanner] PurchaseResult.Failure for ${result.productId} with exception ${result.exception.message}")
            // The exception is only logged; the user sees the generic billing_error text.
            val errorMessage = resourceProvider.getString(R.string.billing_error)
            post(Event.ShowErrorMessage(errorMessage))
        }
        is PurchaseResult.Cancelled -> {
            Timber.d("[Writely][HtmlBanner] PurchaseResult.Cancelled")
        }
    }
}
