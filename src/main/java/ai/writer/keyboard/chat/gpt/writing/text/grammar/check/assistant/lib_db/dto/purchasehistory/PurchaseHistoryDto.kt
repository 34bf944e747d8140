/*
 * Room entity for one row of the purchaseHistory table, keyed by id, with the product id, purchase
 * token and raw JSON text plus a developer payload that alone may be null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purchaseHistory")
data class PurchaseHistoryDto(
    @ColumnInfo
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "product_id")
    val productId: String,
    @ColumnInfo(name = "purchase_token")
    val purchaseToken: String,
    @ColumnInfo(name = "original_json")
    val originalJson: String,
    @ColumnInfo(name = "developer_payload")
    val developerPayload: String?,
)
