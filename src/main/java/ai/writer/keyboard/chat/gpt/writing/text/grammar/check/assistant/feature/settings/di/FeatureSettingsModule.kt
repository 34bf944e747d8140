package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.MutualDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.KeyboardLatinLayoutDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource.KeyboardLatinLayoutDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource.impl.KeyboardLatinLayoutDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.domain.interactor.impl.KeyboardLatinLayoutInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.KeyboardLatinLayoutViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.mapper.KeyboardLatinLayoutItemUiMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.KeyboardThemeGalleryViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.mapper.KeyboardThemePreviewToUiMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.OptionsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

object FeatureSettingsModule {
    val module = module {
        // factory gives every injection a new instance; none of these classes holds state that
        // needs sharing.
        factory<KeyboardLatinLayoutDbDataSource> { KeyboardLatinLayoutDbDataSourceImpl(get()) }
        // Koin keys definitions by class, so another MutualDataMapper binding in scope would need
        // a qualifier.
        factory<MutualDataMapper<KeyboardLatinLayoutDto, KeyboardLatinLayout>> { KeyboardLatinLayoutDataMapper() }
        // Both get() calls resolve the data source and mapper bound just above.
        factory<KeyboardLatinLayoutInteractor> { KeyboardLatinLayoutInteractorImpl(get(), get()) }

        factory<OptionsViewModel> {
            OptionsViewModel(
                androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(named("versionProvider")), get(), get(),
            )
        }
        factory<KeyboardThemeGalleryViewModel> { KeyboardThemeGalleryViewModel(get(), get(), get(), get()) }
        factory<KeyboardLatinLayoutViewModel> {
            KeyboardLatinLayoutViewModel(get(), get(), get(named("keyboardLatinLayoutItemUiMapper")))
        }
        factory<KeyboardThemePreviewToUiMapper> { KeyboardThemePreviewToUiMapper() }
        // The item mapper shares the type MutualDataMapper with the data mapper above; the
        // qualifier tells them apart.
        factory<MutualDataMapper<*, *>>(named("keyboardLatinLayoutItemUiMapper")) { KeyboardLatinLayoutItemUiMapper() }
    }
}
