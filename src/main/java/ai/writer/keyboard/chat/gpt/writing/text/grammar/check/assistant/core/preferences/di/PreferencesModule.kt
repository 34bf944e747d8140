package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.HtmlBannerPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object PreferencesModule {

    val module: Module = module {
        // Each storage reads a fixed, private file. Renaming a file name leaves previously saved
        // values behind in the old file. Storages are singles, so every consumer reads and writes
        // through one shared instance per type.
        single {
            val context = androidContext()
            KeyboardPreferencesStorage(
                context.getSharedPreferences("android_keyboard_pref_file", Context.MODE_PRIVATE),
                // Same file as the default shared preferences of the app
                context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE),
            )
        }

        single { AppPreferencesStorage(androidContext().getSharedPreferences("android_app_pref_file", Context.MODE_PRIVATE)) }

        single { FirebaseConfigPreferencesStorage(androidContext().getSharedPreferences("android_firebase_pref_file", Context.MODE_PRIVATE)) }

        single { ChatsPreferencesStorage(androidContext().getSharedPreferences("android_chats_pref_file", Context.MODE_PRIVATE)) }

        single { HtmlBannerPreferencesStorage(androidContext().getSharedPreferences("android_html_banner_pref_file", Context.MODE_PRIVATE)) }
    }
}
