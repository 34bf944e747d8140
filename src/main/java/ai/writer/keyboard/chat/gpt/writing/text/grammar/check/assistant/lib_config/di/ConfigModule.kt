/*
 * Binds ConfigManager to one shared ConfigManagerImpl in Koin, so every injection gets the same
 * Remote Config wrapper and its defaults are applied only once.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManagerImpl

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

object ConfigModule {

    @JvmField
    val module: Module = module {
        singleOf<ConfigManager>(::ConfigManagerImpl)
    }

}
