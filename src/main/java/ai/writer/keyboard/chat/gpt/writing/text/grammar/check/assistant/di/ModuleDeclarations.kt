package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.KeyboardNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.domain.IncreaseImeApplyAICountUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.core.SubtypeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.ext.ExtensionManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.AssetManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.LayoutManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.InappReviewPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.SmartbarPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.SuggestionPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.TextInputLayoutViewPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAIUnlockPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiEditPromptPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiGeneratePresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIImproveHintPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIReplyHintPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIWriteHintPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.KeyboardNavigatorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.BannerConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.PurchaseInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.abtest.ABTestInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config.RemoteConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.IHtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAIChatCompletionUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAIChatCompletionUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAICompletionRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAIConfigRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.InappBannerOnScreenStateEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.InappBannerOnScreenStateFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.InappBannerOnScreenStateObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ScreenStateEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ScreenStateFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ScreenStateObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserverImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.AnalyticsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.billing.SecurityBilling
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerRemoteDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.PurchaseHistoryRecordDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchaseDetailsDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.implementation.PurchaseDetailsDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ABTestRemoteConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ABTestRemoteConfigDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.AITuneRemoteConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.AITuneRemoteConfigDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ImeBannerConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ImeBannerConfigDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.InappReviewConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.InappReviewConfigDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation.HtmlBannerDbDatasourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation.HtmlBannerRemoteDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation.PurchaseHistoryRecordDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.openai.OpenAIRemoteCompletionDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.openai.OpenAIRemoteCompletionDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.banerdata.BannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.banerdata.HtmlDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.billing.ProductDetailsDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.htmlbanner.HtmlBannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.htmlbanner.HtmlBannerRemoteMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasedetails.PurchaseDetailsMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory.PurchaseHistoryRecordMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory.PurchaseHistoryRecordRemoteMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.DefaultEnterBannerConfigProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.DefaultEnterBannerIdProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.DefaultPriceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.inapp.DefaultItemPriceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.billing.BillingRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.firebase.AITuneConfigRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.htmlbanner.HtmlBannerRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.openai.OpenAICompletionRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.purchase.PurchaseRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.repository.AnalyticsComponent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.BillingRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.HtmlBannerRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.abtest.ABTestInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.banner_config.BannerConfigInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing.BillingInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing.PurchaseInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.FetchConfigUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.RemoteConfigInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner.HtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.IGoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.license.LicenseCheckerHelperImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.BillingViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.consent.GoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.HtmlBannerNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.OnboardingNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.SplashNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.OnBoardingContainerViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.OnBoardingVariant002ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.OnBoardingVariant003ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.OnBoardingVariant004ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.SplashScreenViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.use_cases.ResetChatInAppReviewUseCase
import com.google.android.vending.licensing.callback.LicenseCheckerHelper
import com.google.android.vending.licensing.callback.MyLicenseCheckerCallback
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/*
 * The declaration functions that AppModule, KeyboardModule, ObserverModule and ViewModelModule wrap.
 * Each one's definitions are its case in app/di/KoinModuleLambda (mainModule 15, auxiliaryModule 16,
 * secondaryModule 17, keyboardModule 18, observerModule 19, viewModelModule 20), joined here as
 * that area comes into the build.
 */

fun appModule(module: Module) {
    // One shared instance. serializeNulls makes null fields appear as explicit JSON nulls.
    module.factory<AnalyticsComponent> { AnalyticsManager(androidApplication(), get()) }
    module.single<Gson> { GsonBuilder().serializeNulls().create() }
    module.factory<SecurityBilling> { SecurityBilling() }
    // The DataProviders share one type and differ only by qualifier, so lookups must name them.
    module.factory<DataProvider<*>>(named("defaultPriceProvider")) { DefaultPriceProvider() }
    module.factory<AppVersionProvider> { AppVersionProviderImpl(androidContext()) }
    module.factory<PurchaseDetailsMapper> { PurchaseDetailsMapper }
    module.factory<ProductDetailsDataMapper> { ProductDetailsDataMapper }
    module.factory<DataProvider<*>>(named("defaultEnterBannerIdProvider")) { DefaultEnterBannerIdProvider(androidContext()) }
    module.factory<DataProvider<*>>(named("defaultEnterBannerConfigProvider")) {
        DefaultEnterBannerConfigProvider(androidContext(), get(named("defaultPriceProvider")))
    }
    module.factory<SingleBufferedEventObserver<Any>> { SingleBufferedEventObserverImpl() }
    module.single<ResourceProvider> { ResourceProvider(androidContext()) }
    module.single<DispatcherProvider> { DispatcherProviderImpl() }
    module.single<PurchaseRepository> { PurchaseRepositoryImpl(get(), get(), get(), get()) }
    module.factory<SplashNavigator> { SplashNavigator(get()) }
    module.factory<OnboardingNavigator> { OnboardingNavigator() }
    module.factory<HtmlBannerNavigator> { HtmlBannerNavigator(get()) }
    module.factory<ResetChatInAppReviewUseCase> { ResetChatInAppReviewUseCase(get()) }
    module.factory<MyLicenseCheckerCallback> { MyLicenseCheckerCallback() }
    // A new helper, with its own checker, for each view model that asks.
    module.factory<LicenseCheckerHelperImpl> { LicenseCheckerHelperImpl(androidContext(), get(), get()) } bind LicenseCheckerHelper::class
    module.single<IGoogleMobileAdsConsentManager> { GoogleMobileAdsConsentManager(androidApplication()) }
}

fun appModule2(module: Module) {
    module.single<HtmlBannerDbDataSource> { HtmlBannerDbDatasourceImpl(get()) }
    module.factory<HtmlBannerDataMapper> { HtmlBannerDataMapper() }
    module.single<HtmlBannerRepository> { HtmlBannerRepositoryImpl(get(), get(), get(), get()) }
    module.factory<HtmlBannerRemoteMapper> { HtmlBannerRemoteMapper() }
    module.factory<HtmlBannerRemoteDataSource> { HtmlBannerRemoteDataSourceImpl(get(), get()) }
    module.single<BannerDataMapper> { BannerDataMapper() }
    module.single<HtmlDataMapper> { HtmlDataMapper() }
    module.single<PurchaseHistoryRecordDbDataSource> { PurchaseHistoryRecordDbDataSourceImpl(get()) }
    module.single<PurchaseHistoryRecordMapper> { PurchaseHistoryRecordMapper() }
    module.single<PurchaseHistoryRecordRemoteMapper> { PurchaseHistoryRecordRemoteMapper() }
    module.single<AITuneRemoteConfigDataSource> { AITuneRemoteConfigDataSourceImpl(get()) }
    module.single<OpenAIRemoteCompletionDataSource> { OpenAIRemoteCompletionDataSourceImpl(get()) }
    // The one billing client of the app lives in this single.
    module.single<BillingRepository> {
        BillingRepositoryImpl(
            context = androidApplication(),
            dispatcherProvider = get(),
            securityBilling = get(),
            purchaseDetailsDbDataSource = get(),
            purchaseHistoryRecordDbDataSource = get(),
            purchaseHistoryRecordDataMapper = get(),
            purchaseDetailsDataMapper = get(),
            productDetailsDataMapper = get(),
        )
    }
    module.single<PurchaseDetailsDbDataSource> { PurchaseDetailsDbDataSourceImpl(dao = get()) }
    module.single<ImeBannerConfigDataSource> { ImeBannerConfigDataSourceImpl(get()) }
    module.single<InappReviewConfigDataSource> { InappReviewConfigDataSourceImpl(get()) }
    module.single<ABTestRemoteConfigDataSource> { ABTestRemoteConfigDataSourceImpl(get()) }
}

fun appModule3(module: Module) {
    module.factory<SplashInteractor> { SplashInteractor(get(), get(), get(), get(), get(), get()) }
    module.single<AnalyticInteractor> { AnalyticInteractor(get()) }
    module.single<IHtmlBannerInteractor> { HtmlBannerInteractor(get(), get(), get(), get(), get(), get()) }
    module.factory<PurchaseInteractor> { PurchaseInteractorImpl(get()) }
    module.single<AppInfoDataRepository> { AppInfoDataRepositoryImpl(get(), get()) }
    module.single<FetchConfigUseCase> { FetchConfigUseCase(get()) }
    module.factory<BillingInteractor> { BillingInteractorImpl(get()) }
    // The qualifiers must match the names in appModule, or resolution fails at first use.
    module.factory<BannerConfigInteractor> {
        BannerConfigInteractorImpl(
            get(named("defaultEnterBannerConfigProvider")),
            get(named("defaultPriceProvider")),
            get(named("defaultItemPriceProvider")),
            get(), get(), get(),
        )
    }
    module.factory<DataProvider<*>>(named("defaultItemPriceProvider")) { DefaultItemPriceProvider() }
    module.single<RemoteConfigInteractor> { RemoteConfigInteractorImpl(get(), get(), get(), get(), get()) }
    module.single<ABTestInteractor> { ABTestInteractorImpl(get(), get(), get(), get()) }
}

/**
 * The keyboard (KoinModuleLambda case 18, as app/di/definitions/DefinitionDispatcher builds each).
 * The Latin layout interactor comes from FeatureSettingsModule.
 */
fun keyboardModule(module: Module) {
    module.factory<OpenAIConfigRepository> { AITuneConfigRepositoryImpl(get(), get(), get(), get()) }
    module.factory<OpenAICompletionRepository> {
        OpenAICompletionRepositoryImpl(get(named("openAICompletionDataMapper")), get())
    }
    module.factory<OpenAIChatCompletionUseCase> { OpenAIChatCompletionUseCaseImpl(get()) }
    module.factory { SmartbarPresenter(get(), get(), get()) }
    module.factory { SuggestionPresenter(get(), get()) }
    module.factory { TextInputLayoutViewPresenter(get(), get()) }
    module.factory { OpenAiPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    module.factory { OpenAiGeneratePresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    module.factory { AIImproveHintPresenter(get(), get(), get(), get(), get()) }
    module.factory { AIWriteHintPresenter(get(), get(), get(), get()) }
    module.factory { AIReplyHintPresenter(get(), get(), get(), get()) }
    module.factory { OpenAIUnlockPresenter(get(), get()) }
    module.factory { InappReviewPresenter(get(), get(), get()) }
    module.factory { parameters -> OpenAiEditPromptPresenter(parameters.get(), get(), get(), get()) }
    module.factory { IncreaseImeApplyAICountUseCase(appPreferencesStorage = get()) }
    module.single { EditorInstance() }
    module.single { SubtypeManager(keyboardLatinLayoutInteractor = get()) }
    module.single(createdAtStart = true) { ExtensionManager(context = androidApplication(), assetManager = get()) }
    module.single {
        KeyboardManager(
            context = androidApplication(),
            preferences = get(),
            editor = get(),
            subtypeManager = get(),
            layoutManager = get(),
        )
    }
    module.single { AssetManager(context = androidApplication()) }
    module.single { ThemeManager(assetManager = get(), keyboardThemeInteractor = get()) }
    module.factory { LayoutManager(preferences = get(), assetManager = get(), extensionManager = get()) }
    module.single<KeyboardNavigator> { KeyboardNavigatorImpl() }
}

fun observerModule(module: Module) {
    // Each emitter and flow is the one observer of its kind, so what is emitted reaches every
    // collector.
    module.single<ExceptionsObserver> { ExceptionsObserver() }
    module.single<ExceptionsEmitter> { get<ExceptionsObserver>() }
    module.single<ExceptionsFlow> { get<ExceptionsObserver>() }
    module.single<HtmlBannerStateObserver> { HtmlBannerStateObserver() }
    module.single<HtmlBannerStateEmitter> { get<HtmlBannerStateObserver>() }
    module.single<HtmlBannerStateFlow> { get<HtmlBannerStateObserver>() }
    module.single<ScreenStateObserver> { ScreenStateObserver() }
    module.single<ScreenStateEmitter> { get<ScreenStateObserver>() }
    module.single<ScreenStateFlow> { get<ScreenStateObserver>() }
    module.single<InappBannerOnScreenStateObserver> { InappBannerOnScreenStateObserver() }
    module.single<InappBannerOnScreenStateEmitter> { get<InappBannerOnScreenStateObserver>() }
    module.single<InappBannerOnScreenStateFlow> { get<InappBannerOnScreenStateObserver>() }
}

fun viewModelModule(module: Module) {
    // The splash takes its navigation arguments as parameters: open_inapp, then source.
    module.factory { (isInappBanner: Boolean, snEventName: String) ->
        SplashScreenViewModel(
            isInappBanner, snEventName, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    module.factory { MainViewModel(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    module.factory { BillingViewModel(get(), get(), get(), get(), get()) }
    module.factory { OnBoardingVariant002ViewModel(get(), get(), get(), get(), get(), get()) }
    module.factory { OnBoardingVariant003ViewModel(get(), get(), get(), get(), get(), get()) }
    module.factory { OnBoardingVariant004ViewModel(get(), get(), get(), get(), get(), get()) }
    module.factory { OnBoardingContainerViewModel(get(), get()) }
}
