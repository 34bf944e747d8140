/*
 * Builds the Room database under the name app_database once per instance. The DAO properties are
 * getters, so each read asks the database for its DAO again instead of keeping one.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db

import android.content.Context
import androidx.room.Room

/**
 * Opens the app's Room database and hands out its DAOs.
 */
class DatabaseManager(context: Context) {
    val database: AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()

    val htmlBannerDao get() = database.htmlBannerDao()
    val keyboardThemeDao get() = database.keyboardThemeDao()
    val purchaseHistoryDao get() = database.purchaseHistoryDao()
    val purchaseDetailsDao get() = database.purchaseDetailsDao()
    val keyboardLatinLayoutDao get() = database.keyboardLatinLayoutDao()
}
