package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts.TtsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts.TtsManagerImpl

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object TtsModule {
    val koinModule: Module = module {
        // Each chat gets its own engine, which its view model releases when cleared (as
        // AppSetupLambda case 1 registers it). Koin must have been started with an Android context.
        factory<TtsManager> { TtsManagerImpl(androidContext()) }
    }
}
