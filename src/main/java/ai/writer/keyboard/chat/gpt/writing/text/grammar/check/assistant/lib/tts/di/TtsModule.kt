package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts.TtsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts.TtsManagerImpl

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object TtsModule {
    val koinModule: Module = module {
        // There is one shared instance per Koin container. Koin must have been started with an
        // Android context.
        single<TtsManager> { TtsManagerImpl(androidContext()) }
    }
}
