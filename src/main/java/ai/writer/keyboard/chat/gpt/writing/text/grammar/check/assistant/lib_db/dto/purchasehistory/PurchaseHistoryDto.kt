package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity keyed by id; developerPayload is the only nullable column.
 */
@Entity
data class PurchaseHistoryDto(
    @ColumnInfo
    @PrimaryKey
    val id: Long,
    @ColumnInfo
    val productId: String,
    @ColumnInfo
    val purchaseToken: String,
    @ColumnInfo
    val originalJson: String,
    @ColumnInfo
    val developerPayload: String?,
)
