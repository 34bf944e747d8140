package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.di

import org.koin.dsl.module

internal object KeyboardThemesModule {

    /**
     * Declares no Koin definitions, so loading it registers nothing.
     */
    val keyboardThemesModule = module {
    }
}
