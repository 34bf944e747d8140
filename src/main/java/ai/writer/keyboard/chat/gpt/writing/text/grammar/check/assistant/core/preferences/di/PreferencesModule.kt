package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.HtmlBannerPreferencesStorage
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object PreferencesModule {

    val module: Module = module {
        // A single private SharedPreferences file named after the app package. Every storage below
        // writes into it, so keys must stay unique across all of them.
        single { androidContext().getSharedPreferences(androidContext().packageName, Context.MODE_PRIVATE) }

        single { AppPreferencesStorage(sharedPreferences = get()) }

        single { FirebaseConfigPreferencesStorage(sharedPreferences = get()) }

        single { HtmlBannerPreferencesStorage(sharedPreferences = get()) }

        single { ChatsPreferencesStorage(sharedPreferences = get()) }
    }
}
