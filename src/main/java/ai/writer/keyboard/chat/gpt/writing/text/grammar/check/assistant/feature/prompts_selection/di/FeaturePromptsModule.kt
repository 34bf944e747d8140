package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.config.PropmtsSelectionConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.AddToFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.CheckMarkedCategoryShownUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.GetPromptQueryUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadPromptsUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.RemoveFromFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.SaveMarkedCategoryShownUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.AddToFavoritesUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.CheckMarkedCategoryShownUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.GetPromptQueryUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.LoadFavoritesUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.LoadPromptsUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.RemoveFromFavoritesUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.SaveMarkedCategoryShownUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.SortFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.PromptsViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.SearchViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider.CategoryNameProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider.impl.CategoryNameProviderImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object FeaturePromptsModule {

    /**
     * Constructor arguments are resolved from the Koin graph when an instance is created, so
     * storage, Gson and LoadPromptsUseCase must be registered, or injection fails at runtime.
     */
    val module: Module = module {
        // factoryOf builds a new instance on every injection. bind also makes it resolvable
        // through the interface type.
        factoryOf(::GetPromptQueryUseCaseImpl) bind GetPromptQueryUseCase::class

        factoryOf(::LoadFavoritesUseCaseImpl) bind LoadFavoritesUseCase::class
        factoryOf(::AddToFavoritesUseCaseImpl) bind AddToFavoritesUseCase::class
        factoryOf(::RemoveFromFavoritesUseCaseImpl) bind RemoveFromFavoritesUseCase::class

        // A single instance, unlike the use cases above, which are rebuilt per request.
        singleOf(::PropmtsSelectionConfigAdapter)

        factoryOf(::PromptsViewModel)
        factoryOf(::SearchViewModel)
        factoryOf(::SortFavoritesUseCase)
        factoryOf(::LoadPromptsUseCaseImpl) bind LoadPromptsUseCase::class
        factoryOf(::SaveMarkedCategoryShownUseCaseImpl) bind SaveMarkedCategoryShownUseCase::class
        factoryOf(::CheckMarkedCategoryShownUseCaseImpl) bind CheckMarkedCategoryShownUseCase::class
        factoryOf(::CategoryNameProviderImpl) bind CategoryNameProvider::class

    }
}
