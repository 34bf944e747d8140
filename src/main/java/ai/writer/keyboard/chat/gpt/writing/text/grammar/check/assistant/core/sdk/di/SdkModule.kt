package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.BannerConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.IGoogleMobileAdsConsentManager
import app.factory.IndexedFactory
import com.google.android.ump.UserMessagingPlatform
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
    }
}
