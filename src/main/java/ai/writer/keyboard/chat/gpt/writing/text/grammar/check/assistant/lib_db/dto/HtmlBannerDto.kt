package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class HtmlBannerDto(
    @ColumnInfo @PrimaryKey
    val id: Long?,
    @ColumnInfo val url: String,
    @ColumnInfo val isOnboarding: Boolean,
    @ColumnInfo val isShow: Boolean,
    @ColumnInfo val selected: Boolean,
    @ColumnInfo val folderName: String
)
