/*
 * Registers the prompts-selection feature with Koin. Each use case implementation is bound to its
 * interface, so callers ask for the interface and get the implementation. The use cases are
 * factories, so every request builds a new instance. The config adapter is a single shared
 * instance. Constructor arguments are resolved from the container when an instance is first
 * requested, so a missing dependency fails at that moment, not when the module loads.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.config.PropmtsSelectionConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.AddToFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.GetPromptQueryUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.RemoveFromFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.AddToFavoritesUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.GetPromptQueryUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.LoadFavoritesUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.RemoveFromFavoritesUseCaseImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import app.di.KoinModuleLambda

object FeaturePromptsModule {

    val module: Module = module {
        // `bind` makes the definition resolvable by the interface type as well as by the
        // implementation class.
        factoryOf(::GetPromptQueryUseCaseImpl) bind GetPromptQueryUseCase::class

        // Needs ChatsPreferencesStorage, LoadPromptsUseCase and Gson from the container.
        factoryOf(::LoadFavoritesUseCaseImpl) bind LoadFavoritesUseCase::class
        factoryOf(::AddToFavoritesUseCaseImpl) bind AddToFavoritesUseCase::class
        factoryOf(::RemoveFromFavoritesUseCaseImpl) bind RemoveFromFavoritesUseCase::class

        // `singleOf` keeps one instance for the container's lifetime, shared by everyone who
        // injects it.
        singleOf(::PropmtsSelectionConfigAdapter)

        // The rest of the module (KoinModuleLambda case 23); its definitions replace the ones above
        // of the same type.
        KoinModuleLambda(23)(this)
    }
}
