/*
 * Registers the settings feature's layout data source, mapper and interactor in a Koin module,
 * then adds the screen and mapper definitions from KoinModuleLambda.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.MutualDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.KeyboardLatinLayoutDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource.KeyboardLatinLayoutDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource.impl.KeyboardLatinLayoutDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.domain.interactor.impl.KeyboardLatinLayoutInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import org.koin.dsl.module
import app.di.KoinModuleLambda

/**
 * Every definition here is a factory, so each injection gets a new instance and no state is shared
 * between consumers.
 */
object FeatureSettingsModule {
    val module = module {
        factory<KeyboardLatinLayoutDbDataSource> { KeyboardLatinLayoutDbDataSourceImpl(get()) }
        // Koin keys the definition by its class, so the type arguments are erased; another
        // MutualDataMapper binding in the same graph would use the same key.
        factory<MutualDataMapper<KeyboardLatinLayoutDto, KeyboardLatinLayout>> { KeyboardLatinLayoutDataMapper() }
        // Both get() calls resolve by type, in constructor order: first the data source, then the
        // mapper registered above.
        factory<KeyboardLatinLayoutInteractor> { KeyboardLatinLayoutInteractorImpl(get(), get()) }
        // The screens and their mappers (KoinModuleLambda case 24).
        KoinModuleLambda(24)(this)
    }
}
