package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.DatabaseManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object DbModule {
    /**
     * Being an object, this module is built once, on first access to DbModule. The DAOs all come
     * from the one DatabaseManager.
     */
    val module: Module = module {
        single { DatabaseManager(context = androidContext()) }
        single { get<DatabaseManager>().htmlBannerDao }
        single { get<DatabaseManager>().keyboardThemeDao }
        single { get<DatabaseManager>().purchaseHistoryDao }
        single { get<DatabaseManager>().purchaseDetailsDao }
        single { get<DatabaseManager>().keyboardLatinLayoutDao }
    }
}
