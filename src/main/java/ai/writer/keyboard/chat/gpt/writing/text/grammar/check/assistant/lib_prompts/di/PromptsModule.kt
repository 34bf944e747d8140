package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.PromptProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.impl.PromptProcessorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider.DefaultPromptsProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider.impl.DefaultPromptsProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal object PromptsModule {

    /**
     * The prompt processor and the provider of the bundled default prompts, one shared instance
     * each.
     */
    val promptsModule = module {
        single<PromptProcessor> { PromptProcessorImpl }
        single<DefaultPromptsProvider> { DefaultPromptsProviderImpl(androidContext()) }
    }

}
