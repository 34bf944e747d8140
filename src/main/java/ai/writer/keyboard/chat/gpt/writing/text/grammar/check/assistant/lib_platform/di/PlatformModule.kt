package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.di

import org.koin.dsl.module

internal object PlatformModule {

    /**
     * Declares no Koin definitions, so loading it registers nothing.
     */
    val platformModule = module {
    }

}
