/*
 * Holds the id, preview_path and name columns, matching part of the keyboard_theme columns.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto

import androidx.room.ColumnInfo

data class KeyboardThemePreviewDto(
    @ColumnInfo val id: String,
    @ColumnInfo(name = "preview_path") val previewPath: String,
    @ColumnInfo val name: String
)
