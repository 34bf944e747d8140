/*
 * Builds a PurchaseDetails record from a Play Billing Purchase and its ProductDetails, taking the
 * price, currency and formatted price from the product's offer. In-app products read the one-time
 * offer, and any other product type reads the first pricing phase of the first subscription offer.
 * The method returns null when the details, the needed offer or the pricing phase is absent, so
 * callers must handle a missing record.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasedetails

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

object PurchaseDetailsMapper {
    fun map(item: Purchase, details: ProductDetails?): PurchaseDetails? {
        if (details == null) { return null }

        // These three are declared without values and assigned once in each when branch, so every
        // branch must set all three before they are used.
        val priceAmount: String
        val priceCurrencyCode: String
        val formattedPrice: String

        when (details.productType) {
            com.android.billingclient.api.BillingClient.ProductType.INAPP -> {
                val inApp = details.oneTimePurchaseOfferDetails ?: return null

                // Micros become major units as a Float string, e.g. 19990000 becomes "19.99"; the
                // revenue field receives this value, not micros.
                priceAmount = (inApp.priceAmountMicros / 1_000_000.0F).toString()
                priceCurrencyCode = inApp.priceCurrencyCode
                formattedPrice = inApp.formattedPrice
            }
            // Every product that is not an in-app item is read as a subscription
            else -> {
                val subscription = details.subscriptionOfferDetails?.firstOrNull() ?: return null
                val pricing = subscription.pricingPhases.pricingPhaseList.firstOrNull() ?: return null

                priceAmount = (pricing.priceAmountMicros / 1_000_000.0F).toString()
                priceCurrencyCode = pricing.priceCurrencyCode
                formattedPrice = pricing.formattedPrice
            }
        }

        // The sku is the purchase's first product id; products.first() throws if that list is
        // empty.
        val item = with(item) {
            PurchaseDetails(
                sku = products.first(),

                revenue = priceAmount,
                currency = priceCurrencyCode,
                originalJson = originalJson,
                skuType = details.productType,
                price = formattedPrice,

                purchaseToken = purchaseToken,
                orderId = orderId
            )
        }
        return item
    }
}
