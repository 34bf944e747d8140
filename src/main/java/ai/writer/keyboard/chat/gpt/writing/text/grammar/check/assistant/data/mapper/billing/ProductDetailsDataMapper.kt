/*
 * Converts Play Billing ProductDetails into a ProductBriefDetails holding the product id, a
 * decimal price string and a currency code. It returns null when the details or their price data
 * are absent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import com.android.billingclient.api.ProductDetails

object ProductDetailsDataMapper {

    @JvmStatic
    fun toProductBriefDetails(details: ProductDetails?): ProductBriefDetails? {
        if (details == null) return null

        val price: String
        val currencyCode: String
        // Any product type other than "inapp" takes the subscription branch.
        if (details.productType != "inapp") {
            // Subscriptions take the last pricing phase of the first offer
            val pricingPhase = details.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.lastOrNull() ?: return null
            // Micros are divided by one million as a Float, so 4_990_000 becomes 4.99f and the
            // string "4.99".
            price = (pricingPhase.priceAmountMicros / 1_000_000f).toString()
            currencyCode = pricingPhase.priceCurrencyCode
        } else {
            // A one-time product without offer details maps to null.
            val offerDetails = details.oneTimePurchaseOfferDetails ?: return null
            price = (offerDetails.priceAmountMicros / 1_000_000f).toString()
            currencyCode = offerDetails.priceCurrencyCode
        }

        return ProductBriefDetails(
            details.productId,
            price,
            currencyCode,
        )
    }

}
