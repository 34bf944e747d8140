package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.di

import app.di.KoinModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

object PreferencesModule {

    val module: Module = module {
        // The storages, each on its own file (KoinModuleLambda case 1).
        KoinModuleLambda(1)(this)
    }
}
