package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetNewUserUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetQonversionIdUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveNewUserUsesCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveQonversionIdUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.GetNewUserUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.GetQonversionIdUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.SaveNewUserUsesCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.SaveQonversionIdUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The consent manager and the banner config interactor are registered with the app module, so
 * this one holds the GDPR links and the new-user and Qonversion id use cases.
 */
object SdkModule {

    val module: Module = module {
        // Koin's androidApplication only works when the Android context was registered at Koin
        // start. Otherwise it throws.
        factory<GdprInteractor> { GdprInteractor(androidApplication(), get<ResourceProvider>()) }
        factory<GetNewUserUseCase> { GetNewUserUseCaseImpl(get()) }
        factory<SaveNewUserUsesCase> { SaveNewUserUsesCaseImpl(get()) }
        factory<GetQonversionIdUseCase> { GetQonversionIdUseCaseImpl(get()) }
        factory<SaveQonversionIdUseCase> { SaveQonversionIdUseCaseImpl() }
    }
}
