package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.BannerConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.IGoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetNewUserUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetQonversionIdUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveNewUserUsesCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveQonversionIdUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.GetNewUserUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.GetQonversionIdUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.SaveNewUserUsesCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.SaveQonversionIdUseCaseImpl
import app.factory.IndexedFactory
import com.google.android.ump.UserMessagingPlatform
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

object SdkModule {

    val sdkModule: Module = module {
        // factoryOf gives a new IndexedFactory on every injection, not a shared one.
        factoryOf(::IndexedFactory)

        // One consent manager for the app, built on the consent information that
        // UserMessagingPlatform returns for the injected context.
        single<IGoogleMobileAdsConsentManager> {
            GoogleMobileAdsConsentManager(
                sharedPreferenceQueries = get(),
                consentInformation = UserMessagingPlatform.getConsentInformation(get()),
            )
        }

        single<BannerConfigInteractor> {
            BannerConfigInteractorImpl(
                remoteConfigInteractor = get(),
                billingInteractor = get(),
            )
        }

        // isInitialLaunch comes from the parameters, so it must be supplied when this view model
        // is resolved.
        viewModel { parameters ->
            GoogleMobileAdsConsentViewModel(
                isInitialLaunch = parameters.get(),
                resourceProvider = get(),
                googleMobileAdsConsentManager = get(),
                analyticsInteractor = get(),
            )
        }

        single { LocationProvider(context = get()) }

        factory { GdprInteractor(androidApplication(), get()) }
        factory<GetNewUserUseCase> { GetNewUserUseCaseImpl(get()) }
        factory<SaveNewUserUsesCase> { SaveNewUserUsesCaseImpl(get()) }
        factory<GetQonversionIdUseCase> { GetQonversionIdUseCaseImpl(get()) }
        factory<SaveQonversionIdUseCase> { SaveQonversionIdUseCaseImpl() }
    }
}
