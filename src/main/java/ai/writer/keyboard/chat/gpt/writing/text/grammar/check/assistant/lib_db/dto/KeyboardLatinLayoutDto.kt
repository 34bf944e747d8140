/*
 * Room entity for keyboard_latin_layout rows, keyed by an integer id the caller supplies; the
 * isDefault property is stored in the enabled column.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "keyboard_latin_layout")
class KeyboardLatinLayoutDto(
    @ColumnInfo(name = "layout_name") val latinLayoutName: String,
    @ColumnInfo(name = "id") @PrimaryKey val layoutId: Int,
    @ColumnInfo(name = "enabled") val isDefault: Boolean
)
