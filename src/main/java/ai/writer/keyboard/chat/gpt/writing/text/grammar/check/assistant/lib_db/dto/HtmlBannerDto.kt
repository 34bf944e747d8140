/*
 * Room entity for the html_banners table: each row holds a URL, a folder name and three flags,
 * with a nullable id that SQLite assigns on insert when it is null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "html_banners")
data class HtmlBannerDto(
    @ColumnInfo @PrimaryKey(autoGenerate = true)
    val id: Long?,
    @ColumnInfo val url: String,
    @ColumnInfo(name = "onboarding") val isOnboarding: Boolean,
    @ColumnInfo(name = "show") val isShow: Boolean,
    @ColumnInfo val selected: Boolean,
    @ColumnInfo(name = "folder_name") val folderName: String
)
