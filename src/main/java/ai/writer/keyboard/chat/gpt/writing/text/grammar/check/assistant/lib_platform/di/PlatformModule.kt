/*
 * Exposes the platform Koin module, whose definitions are all added by AppSetupLambda(6) run
 * against the module.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.di

import app.setup.AppSetupLambda
import org.koin.dsl.module

internal object PlatformModule {

    val platformModule = module {
        AppSetupLambda(6)(this)
    }

}
