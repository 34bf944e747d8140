/*
 * Room entity for purchaseDetails, keyed by sku; amounts are stored as strings, and purchaseToken
 * and orderId can be null and can be reassigned.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purchaseDetails")
data class PurchaseDetailsDto(
    @PrimaryKey val sku: String,
    val revenue: String,
    val currency: String,
    val originalJson: String,
    val skuType: String,
    val price: String,
    var purchaseToken: String?,
    var orderId: String?
)
