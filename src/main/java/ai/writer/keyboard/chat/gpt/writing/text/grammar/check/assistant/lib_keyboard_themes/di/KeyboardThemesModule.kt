/*
 * Exposes the keyboard themes Koin module, whose definitions are all added by AppSetupLambda(5)
 * run against the module.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.di

import app.setup.AppSetupLambda
import org.koin.dsl.module

internal object KeyboardThemesModule {

    val keyboardThemesModule = module {
        AppSetupLambda(5)(this)
    }
}
