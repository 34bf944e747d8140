/*
 * Turns each InjectDataSource into a javascript: URL string that assigns a JSON object to
 * injectdata, then emits it downstream. The JSON holds one inapps entry per product id with its
 * duration fields, a currency-formatted price, an optional rate-adjusted price, and trial fields
 * for trial banners. Prices are formatted in the device's default locale using the product's own
 * currency.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.InjectDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.htmldata.HtmlDataBanner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.htmldata.HtmlTrialDataBanner
import java.text.NumberFormat
import java.util.Currency
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class InjectScriptCollector(
    private val collector: FlowCollector<String>,
    private val model: WebViewModel
) : FlowCollector<InjectDataSource> {

    override suspend fun emit(value: InjectDataSource) {
        // Script that hands the product prices and trial info to the banner page
        val builder = StringBuilder("javascript:injectdata = ")
        val json = buildJsonObject {
            put("inapps", buildJsonObject {
                value.dataSources.forEach { source ->
                    val details = source.productDetails
                    val productId = details.productId
                    // Entries are keyed by product id, so a later product with the same id
                    // replaces the earlier one.
                    put(productId, buildJsonObject {
                        val currencyFormat = NumberFormat.getCurrencyInstance()
                        currencyFormat.maximumFractionDigits = 2
                        // Currency.getInstance throws IllegalArgumentException for an unsupported
                        // currency code, which fails the whole emit.
                        currencyFormat.currency = Currency.getInstance(details.currencyCode)
                        val htmlData = source.htmlData
                        put("duration", htmlData.duration)
                        put("duration_type", htmlData.durationType)
                        val price = details.price
                        // For example, a USD price of 12 under a US locale becomes "$12.00".
                        put("price", currencyFormat.format(price.toFloat()))
                        htmlData.durationRate?.let { rate ->
                            put("rated_price", currencyFormat.format(price.toFloat() * rate.toFloat()))
                        }
                        htmlData.durationRate?.let {
                            put("duration_rate", htmlData.durationRate)
                        }
                        when (htmlData) {
                            is HtmlTrialDataBanner -> {
                                // A trial is offered only when InjectDataCollector found no
                                // purchase record for this product.
                                put("trial_available", source.purchaseHistory == null)
                                put("trial_duration", htmlData.trialDuration)
                                put("trial_duration_type", htmlData.trialDurationType)
                            }
                            is HtmlDataBanner -> Unit
                        }
                    })
                }
            })
        }
        // JsonObject's toString renders it as JSON text after the prefix.
        val script = builder.append(json).toString()
        collector.emit(script)
    }

}
