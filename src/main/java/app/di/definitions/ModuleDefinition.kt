/*
 * Declares the Koin modules that tell the dependency container how to build the app's shared
 * objects, from the JSON serializer and context-bound providers through interactors, data sources
 * and repositories to license helpers, navigators and analytics. Entries in one module depend on
 * entries in others through get(), so every module that supplies a needed type must be loaded into
 * the same container before the first lookup. A single entry is created lazily on first request
 * and then reused. A factory entry is built anew on every lookup. Entries that call
 * androidContext() or androidApplication() need the Android context registered when the container
 * starts.
 */
package app.di.definitions

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.PurchaseInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAIConfigRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserverImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.AnalyticsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.billing.SecurityBilling
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerDbDatasource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.PurchaseHistoryRecordDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchaseDetailsDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.AITuneRemoteConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.AITuneRemoteConfigDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ImeBannerConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.InappReviewConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation.HtmlBannerDbDatasourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.billing.ProductDetailsDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasedetails.PurchaseDetailsMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory.PurchaseHistoryRecordMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.DefaultEnterBannerConfigProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.DefaultEnterBannerIdProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.DefaultPriceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.inapp.DefaultItemPriceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.purchase.PurchaseRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.BillingRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.banner_config.BannerConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.banner_config.BannerConfigInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing.BillingInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing.PurchaseInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.FetchConfigUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.RemoteConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.RemoteConfigInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.HtmlBannerDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.main.MainRouter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.license.LicenseCheckerHelper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.license.LicenseCheckerHelperImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.consent.GoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.HtmlBannerNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.KeyboardNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.KeyboardNavigatorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.OnboardingNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.SplashNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.use_cases.ResetChatInAppReviewUseCase

import com.google.android.vending.licensing.callback.MyLicenseCheckerCallback
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val DataModule = module {
    // serializeNulls makes Gson write null fields as explicit JSON nulls instead of dropping them.
    // As a single, every consumer shares this one configured instance.
    single<Gson> { GsonBuilder().serializeNulls().create() }

    // Declared as a factory, so each injection point gets a fresh SecurityBilling and no instance
    // is shared between callers.
    factory<SecurityBilling> { SecurityBilling() }

    // The mappers are factories, so every consumer builds its own instance.
    factory<PurchaseDetailsMapper> { PurchaseDetailsMapper() }
    factory<ProductDetailsDataMapper> { ProductDetailsDataMapper() }
}

val ProviderModule = module {
    // Declared as a single, so all consumers receive the same DispatcherProvider instance.
    single<DispatcherProvider> { DispatcherProviderImpl() }
    // androidContext() returns the context registered at container start, and resolution throws if
    // none was registered.
    factory<AppVersionProvider> { AppVersionProviderImpl(androidContext()) }
    // This entry has a qualifier and no bind. It is reachable only by requesting
    // DefaultEnterBannerIdProvider with this exact name.
    factory(named("defaultEnterBannerIdProvider")) { DefaultEnterBannerIdProvider(androidContext()) }
    // Qualified providers are looked up as DataProvider
    factory(named("defaultEnterBannerConfigProvider")) {
        // The price provider is looked up by its qualifier. Because that entry is a factory, this
        // config provider gets its own DefaultPriceProvider, not one shared with other consumers.
        DefaultEnterBannerConfigProvider(androidContext(), get(named("defaultPriceProvider")))
    } bind DataProvider::class
    // bind adds DataProvider as a secondary type under the same qualifier.
    // get(named("defaultPriceProvider")) therefore works where a DataProvider parameter is
    // expected.
    factory(named("defaultPriceProvider")){ DefaultPriceProvider() } bind DataProvider::class
    factory(named("defaultItemPriceProvider")){ DefaultItemPriceProvider() } bind DataProvider::class
    // A single, so one ResourceProvider wraps the application context for the whole container.
    single<ResourceProvider> { ResourceProvider(androidContext()) }
}

val DomainModule = module {

    // The one constructor dependency is resolved by the parameter's type. The use case is created
    // once and reused.
    single { FetchConfigUseCase(get()) }

    // The billing and purchase interactors are factories, so each consumer gets a new instance
    // over whatever dependency get() resolves.
    factory<BillingInteractor> { BillingInteractorImpl(get()) }
    factory<PurchaseInteractor> { PurchaseInteractorImpl(get()) }
    // Each of the five get() calls is resolved from the type of the matching constructor
    // parameter. As a single, one interactor instance serves all consumers.
    single<RemoteConfigInteractor> { RemoteConfigInteractorImpl(get(), get(), get(), get(), get()) }
    // Several entries are bound to DataProvider, so the first three arguments need qualifiers to
    // pick the right one. Each name must line up with its constructor position, and swapping two
    // names would inject the wrong provider. The last three arguments are resolved by type alone.
    factory<BannerConfigInteractor> { BannerConfigInteractorImpl(get(named("defaultEnterBannerConfigProvider")), get(named("defaultPriceProvider")), get(named("defaultItemPriceProvider")), get(), get(), get()) }
}

val DataSourceModule = module {

    // Both data sources are singles, so every consumer shares one instance and whatever state it
    // holds.
    single<HtmlBannerDbDatasource> { HtmlBannerDbDatasourceImpl(get()) }
    single<AITuneRemoteConfigDataSource> { AITuneRemoteConfigDataSourceImpl(get()) }

}

val RepositoryModule = module {

    // A single, so the four dependencies are resolved once by parameter type, on the first request
    // for PurchaseRepository.
    single<PurchaseRepository> {
        PurchaseRepositoryImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Also a single; its two dependencies are resolved by type when it is first requested.
    single<AppInfoDataRepository> { AppInfoDataRepositoryImpl(get(), get()) }
}

val HelperModule = module {

    // A factory, so each LicenseCheckerHelper built below that asks for this callback type
    // receives a fresh callback.
    factory<MyLicenseCheckerCallback> {
        MyLicenseCheckerCallback()
    }

    // A new helper is created per request. It gets the registered context plus two dependencies
    // resolved by their constructor parameter types.
    factory<LicenseCheckerHelper> {
        LicenseCheckerHelperImpl(
            androidContext(),
            get(),
            get()
        )
    }

    // A factory, so each consumer gets its own observer and any state it keeps is not shared with
    // other consumers.
    factory<SingleBufferedEventObserver> { SingleBufferedEventObserverImpl() }

}

val NavigatorModule = module {
    // SplashNavigator and HtmlBannerNavigator are factories whose single dependency is resolved by
    // type on every lookup.
    factory<SplashNavigator> { SplashNavigator(get()) }
    factory<OnboardingNavigator> { OnboardingNavigator() }
    // KeyboardNavigator is a single, so every consumer shares one instance.
    single<KeyboardNavigator> { KeyboardNavigatorImpl() }
    // The consent manager is a single built on the Application, not on an Activity context, so the
    // one instance can outlive individual screens.
    single<GoogleMobileAdsConsentManager> { GoogleMobileAdsConsentManager(androidApplication()) }
    factory<HtmlBannerNavigator> { HtmlBannerNavigator(get()) }
}

val UseCaseModule = module {
    // A factory, so every consumer gets a new use case with its dependency resolved by type.
    factory<ResetChatInAppReviewUseCase> {
        ResetChatInAppReviewUseCase(get())
    }
}

val LibraryModule = module {
    // A factory, so each injection creates a new AnalyticsManager from the Application and one
    // dependency resolved by type.
    factory<AnalyticsManager> {
        AnalyticsManager(
            androidApplication(),
            get()
        )
    }
}
