/*
 * Wraps a nullable list of entries, each pairing untyped purchase details, banner data and a Play
 * Billing purchase history record, all optional.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.injectdatasource

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.htmlbanner.data.HtmlData
import com.android.billingclient.api.PurchaseHistoryRecord

internal data class InjectDataSource(
    val dataSources: List<DataSource>?
) {
    data class DataSource(
        val purchaseDetails: Any?,
        val htmlData: HtmlData?,
        val purchaseHistoryRecord: PurchaseHistoryRecord?
    )
}
