/*
 * Declares the Room database holding purchase details, purchase history, keyboard themes, Latin
 * layouts and HTML banners, with one DAO accessor per entity for Room to implement.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.HtmlBannerDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardLatinLayoutDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardThemeDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseHistoryDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.PurchaseDetailsDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory.PurchaseHistoryDto

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Each listed entity gets its own table; adding, removing or changing one alters the schema, so
 * version must be raised along with a migration.
 */
@Database(
    entities = [
        PurchaseDetailsDto::class,
        PurchaseHistoryDto::class,
        KeyboardThemeDto::class,
        KeyboardLatinLayoutDto::class,
        HtmlBannerDto::class
    ],
    version = 5
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each accessor returns the Room-generated DAO for the matching entity's table.
     */
    abstract fun purchaseDetailsDao(): PurchaseDetailsDao
    abstract fun purchaseHistoryDao(): PurchaseHistoryDao
    abstract fun keyboardThemeDao(): KeyboardThemeDao
    abstract fun keyboardLatinLayoutDao(): KeyboardLatinLayoutDao
    abstract fun htmlBannerDao(): HtmlBannerDao

}
