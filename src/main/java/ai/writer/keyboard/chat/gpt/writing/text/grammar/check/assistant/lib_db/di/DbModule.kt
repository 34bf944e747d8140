package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.di

import org.koin.core.module.Module
import org.koin.dsl.module
import app.setup.AppSetupLambda

object DbModule {
    /**
     * Being an object, this module is built once, on first access to DbModule.
     */
    val koinModule: Module = module(AppSetupLambda(4))
}
