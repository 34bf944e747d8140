package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class KeyboardLatinLayoutDto(
    @ColumnInfo val latinLayoutName: String,
    @ColumnInfo @PrimaryKey val layoutId: Int,
    @ColumnInfo val isDefault: Boolean
)
