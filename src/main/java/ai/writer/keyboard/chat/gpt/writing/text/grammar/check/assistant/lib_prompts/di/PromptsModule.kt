package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.di

import org.koin.dsl.module

internal object PromptsModule {

    /**
     * Declares no Koin definitions, so loading it registers nothing.
     */
    val promptsModule = module {
    }

}
