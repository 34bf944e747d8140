package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.di

import app.setup.AppSetupLambda
import org.koin.dsl.module

internal object PromptsModule {

    /**
     * The prompt processor and the provider of the bundled default prompts, one shared instance
     * each.
     */
    val promptsModule = module {
        AppSetupLambda(7)(this)
    }

}
