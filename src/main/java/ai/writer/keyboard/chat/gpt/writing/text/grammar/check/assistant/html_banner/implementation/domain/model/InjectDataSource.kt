/*
 * Models the data injected into a banner page. Common holds product details, banner HTML data and
 * purchase records as lists, and Item pairs one product with one banner and a trial flag.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseHistoryRecord
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.htmldata.HtmlData

interface InjectDataSource {

    data class Common(
        val productDetails: List<ProductBriefDetails>,
        val banners: List<HtmlData>,
        val purchaseRecords: List<PurchaseHistoryRecord>
    ) : InjectDataSource {
        data class Item(
            val details: ProductBriefDetails,
            val data: HtmlData,
            val trialAvailable: Boolean,
        )
    }

    /**
     * An empty companion lets extension members be declared on InjectDataSource itself.
     */
    companion object
}
