/*
 * Room entity for keyboard_theme, keyed by a string id the caller supplies; each row stores theme,
 * preview and background paths, a name, and a config string kept in the colors column.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "keyboard_theme")
data class KeyboardThemeDto(
    @ColumnInfo @PrimaryKey val id: String,
    @ColumnInfo(name = "theme_path") val themePath: String,
    @ColumnInfo(name = "preview_path") val previewPath: String,
    @ColumnInfo(name = "background_path") val backgroundPath: String,
    @ColumnInfo(name = "colors") val config: String,
    @ColumnInfo val name: String
)
