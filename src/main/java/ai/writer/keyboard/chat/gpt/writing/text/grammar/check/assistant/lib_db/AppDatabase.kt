package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.HtmlBannerDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardLatinLayoutDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardThemeDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseHistoryDao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        PurchaseDetailsEntity::class,
        PurchaseHistoryEntity::class,
        KeyboardThemeEntity::class,
        KeyboardLatinLayoutEntity::class,
        HtmlBannerEntity::class
    ],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates these DAO implementations, and each one works on this database instance.
     */
    abstract fun getPurchaseDetailsDao(): PurchaseDetailsDao
    abstract fun getPurchaseHistoryDao(): PurchaseHistoryDao
    abstract fun getKeyboardThemeDao(): KeyboardThemeDao
    abstract fun getKeyboardLatinLayoutDao(): KeyboardLatinLayoutDao
    abstract fun getHtmlBannerDao(): HtmlBannerDao

}
