package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class KeyboardThemeDto(
    @ColumnInfo @PrimaryKey val id: String,
    @ColumnInfo val themePath: String,
    @ColumnInfo val previewPath: String,
    @ColumnInfo val backgroundPath: String,
    @ColumnInfo val config: String,
    @ColumnInfo val name: String
)
