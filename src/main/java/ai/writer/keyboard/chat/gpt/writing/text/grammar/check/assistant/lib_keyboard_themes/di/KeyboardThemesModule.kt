package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl.KeyboardThemeDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl.KeyboardThemeDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper.KeyboardThemeDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper.KeyboardThemePreviewDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper.KeyboardThemeToConfigFileMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal object KeyboardThemesModule {

    /**
     * The three mappers share the type DataMapper<*, *>, so only the qualifier tells them apart.
     * Lookups must use the same names.
     */
    val keyboardThemesModule = module {
        factory<KeyboardThemeDataSource> { KeyboardThemeDataSourceImpl(context = androidContext()) }
        factory<KeyboardThemeDbDataSource> { KeyboardThemeDbDataSourceImpl(keyboardThemeDao = get()) }
        factory<DataMapper<*, *>>(named("keyboardThemePreviewDataMapper")) { KeyboardThemePreviewDataMapper() }
        factory<DataMapper<*, *>>(named("keyboardThemeDataMapper")) { KeyboardThemeDataMapper(gson = get()) }
        factory<DataMapper<*, *>>(named("keyboardThemeToConfigFileMapper")) { KeyboardThemeToConfigFileMapper() }
        single {
            KeyboardThemeInteractor(
                context = androidContext(),
                dbDataSource = get(),
                dataSource = get(),
                preferencesStorage = get(),
                resourceProvider = get(),
                themeMapper = get(named("keyboardThemeDataMapper")),
                previewMapper = get(named("keyboardThemePreviewDataMapper")),
                configFileMapper = get(named("keyboardThemeToConfigFileMapper")),
            )
        }
    }
}
