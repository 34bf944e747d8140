/*
 * Exposes a Koin module whose definitions come from applying AppSetupLambda(4) to the module
 * builder.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.di

import app.setup.AppSetupLambda
import org.koin.core.module.Module
import org.koin.dsl.module

object DbModule {
    val module: Module = module { AppSetupLambda(4)(this) }
}
