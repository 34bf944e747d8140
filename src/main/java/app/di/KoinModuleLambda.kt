/*
 * Registers the app's Koin bindings and configures JSON decoding of keyboard key data through one
 * callable object, whose constructor argument caseIndex fixes which branch invoke runs. Module
 * branches cast the input to a Koin Module and register types as factory or single against
 * definition objects built from indexes of five definition classes, then return Unit. Branch 27
 * fills a kotlinx.serialization JsonBuilder and installs KoinModuleLambda(28) and
 * KoinModuleLambda(29) as fallback deserializers, so the class calls back into itself. The
 * remaining branches are small helpers over sequences, strings, map entries and serializer lookup.
 * The only state is the immutable caseIndex, and callers must pass whatever type their branch
 * casts to.
 */
package app.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.NetworkCheckInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.ProxyHeaderInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.TimeoutInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.banner.BannerRemoteProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.openai.OpenAIApiProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.HtmlBannerPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.BannerConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.IGoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.PurchaseInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.abtest.ABTestInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config.RemoteConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.IHtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAIChatCompletionUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAICompletionRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAIConfigRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetNewUserUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetQonversionIdUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveNewUserUsesCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveQonversionIdUseCase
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
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver as ViewModelSingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.MutualDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.billing.SecurityBilling
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerRemoteDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.PurchaseHistoryRecordDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchaseDetailsDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ABTestRemoteConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.AITuneRemoteConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ImeBannerConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.InappReviewConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.openai.OpenAIRemoteCompletionDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.banerdata.BannerDataMapper as DataBannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.banerdata.HtmlDataMapper as DataHtmlDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.billing.ProductDetailsDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.htmlbanner.HtmlBannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.htmlbanner.HtmlBannerRemoteMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasedetails.PurchaseDetailsMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory.PurchaseHistoryRecordMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory.PurchaseHistoryRecordRemoteMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.repository.AnalyticsComponent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.BillingRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.HtmlBannerRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.FetchConfigUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.ChatNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.config.ChatConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.ChatInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.CheckSubscriptionNeededToChatUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetCompletionUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetPromptQueryUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.SetChatInAppReviewRequestedUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.GetNeedHandleKeyboardInstalledEventUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.SaveNeedHandleKeyboardInstalledEventUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.navigators.KeyboardSetupNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation.KeyboardSetupViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.config.PropmtsSelectionConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.AddToFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.CheckMarkedCategoryShownUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadPromptsUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.RemoveFromFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.SaveMarkedCategoryShownUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.SortFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.PromptsViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.SearchViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource.KeyboardLatinLayoutDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.OptionsViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.KeyboardLatinLayoutViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.KeyboardThemeGalleryViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.mapper.KeyboardThemePreviewToUiMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.datasource.BannerDataDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.BannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.HtmlDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview.WebViewEventInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.repository.HtmlBannerResourceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriProductToBannerIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToHtmlBannerStatisticEventMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToLinkMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToProductIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.observer.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.HtmlBannerViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.KeyboardNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.domain.IncreaseImeApplyAICountUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.core.SubtypeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.ext.ExtensionManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.AssetManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.AbstractKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.CaseSelector
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.LayoutDirectionSelector
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.LayoutManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.ShiftStateSelector
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.VariationSelector
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.AutoTextKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.MultiTextKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyData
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
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.license.LicenseCheckerHelperImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.BillingViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.HtmlBannerNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.OnboardingNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.SplashNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.OnBoardingContainerViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.OnBoardingVariant002ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.OnBoardingVariant003ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.OnBoardingVariant004ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.SplashScreenViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.use_cases.ResetChatInAppReviewUseCase

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider.CategoryNameProvider
import com.google.android.vending.licensing.callback.LicenseCheckerHelper
import com.google.android.vending.licensing.callback.MyLicenseCheckerCallback
import com.google.gson.Gson

import app.di.definitions.KoinDefinitionDispatcher as PresentationDefinition
import app.di.FragmentCallback as CoreDefinition
import app.di.definitions.DefinitionDispatcher as KeyboardDefinition
import definitions.AppDefinition
import di.FragmentLambdaFactory as NetworkDefinition
import featuredefinitions.FeatureDefinition

import kotlin.reflect.KClass

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializerOrNull

import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Набор лямбд, выбираемых по индексу: конфигурация модулей Koin, настройка Json клавиатуры
 * и служебные функции.
 */
class KoinModuleLambda(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Fills a Koin Module with the keyboard's presenters, OpenAI repositories and use cases, and
     * its long-lived managers, all from KeyboardDefinition indexes. For lazy definitions the order
     * of registration does not matter, because Koin resolves a dependency only when get is called.
     * A non-Module input fails at once with ClassCastException. The function returns Unit so that
     * its result fits invoke's Any? return type.
     */
    private fun keyboardModule(input: Any?): Any {
        val module = input as Module
        // Presenters are factories, so every injection builds a new instance and no presenter
        // state survives between requests. asDefinition is an unchecked cast, so the type argument
        // is never checked against what the definition creates. A mismatched index would surface
        // as a ClassCastException where the instance is injected, not here.
        module.factory<SmartbarPresenter>(definition = KeyboardDefinition(15).asDefinition())
        module.factory<SuggestionPresenter>(definition = KeyboardDefinition(7).asDefinition())
        module.factory<TextInputLayoutViewPresenter>(definition = KeyboardDefinition(11).asDefinition())
        module.factory<OpenAiPresenter>(definition = KeyboardDefinition(12).asDefinition())
        module.factory<OpenAiGeneratePresenter>(definition = KeyboardDefinition(13).asDefinition())
        module.factory<AIImproveHintPresenter>(definition = KeyboardDefinition(14).asDefinition())
        module.factory<AIWriteHintPresenter>(definition = KeyboardDefinition(16).asDefinition())
        module.factory<AIReplyHintPresenter>(definition = KeyboardDefinition(17).asDefinition())
        module.factory<OpenAIUnlockPresenter>(definition = KeyboardDefinition(18).asDefinition())
        module.factory<InappReviewPresenter>(definition = KeyboardDefinition(19).asDefinition())
        module.factory<OpenAiEditPromptPresenter>(definition = KeyboardDefinition(20).asDefinition())
        module.factory<OpenAIConfigRepository>(definition = KeyboardDefinition(21).asDefinition())
        module.factory<OpenAICompletionRepository>(definition = KeyboardDefinition(22).asDefinition())
        module.factory<KeyboardLatinLayoutInteractor>(definition = KeyboardDefinition(23).asDefinition())
        module.factory<OpenAIChatCompletionUseCase>(definition = KeyboardDefinition(24).asDefinition())
        module.factory<IncreaseImeApplyAICountUseCase>(definition = KeyboardDefinition(25).asDefinition())
        // From here through ThemeManager the managers are singles. Each has one instance per Koin
        // container, and every presenter that injects it shares that instance.
        module.single<EditorInstance>(definition = KeyboardDefinition(26).asDefinition())
        module.single<SubtypeManager>(definition = KeyboardDefinition(27).asDefinition())
        // createdAtStart makes Koin build ExtensionManager when the container starts, not on first
        // get. Everything its definition needs must therefore be registered in the modules loaded
        // with it, or startup fails.
        module.single<ExtensionManager>(createdAtStart = true, definition = KeyboardDefinition(5).asDefinition())
        module.single<KeyboardManager>(definition = KeyboardDefinition(6).asDefinition())
        module.single<AssetManager>(definition = KeyboardDefinition(8).asDefinition())
        module.single<ThemeManager>(definition = KeyboardDefinition(9).asDefinition())
        // LayoutManager is a factory, unlike the managers registered around it, so each consumer
        // gets its own instance.
        module.factory<LayoutManager>(definition = KeyboardDefinition(10).asDefinition())
        return Unit
    }

    /**
     * Registers the splash, main, billing and onboarding view models as factories from
     * PresentationDefinition indexes 10 to 16, so every screen gets a fresh view model. The
     * container view model and the three variant view models have separate type keys, so each one
     * is requested independently.
     */
    private fun viewModelModule(input: Any?): Any {
        val module = input as Module
        module.factory<SplashScreenViewModel>(definition = PresentationDefinition(10).asDefinition())
        module.factory<MainViewModel>(definition = PresentationDefinition(11).asDefinition())
        module.factory<BillingViewModel>(definition = PresentationDefinition(12).asDefinition())
        module.factory<OnBoardingVariant002ViewModel>(definition = PresentationDefinition(13).asDefinition())
        module.factory<OnBoardingVariant003ViewModel>(definition = PresentationDefinition(14).asDefinition())
        module.factory<OnBoardingVariant004ViewModel>(definition = PresentationDefinition(15).asDefinition())
        module.factory<OnBoardingContainerViewModel>(definition = PresentationDefinition(16).asDefinition())
        return Unit
    }

    /**
     * Registers the chat view model, interactor, use cases, config adapter and navigator, all as
     * factories from PresentationDefinition indexes 17 to 24. Koin caches none of them, so each
     * injection creates new objects.
     */
    private fun chatModule(input: Any?): Any {
        val module = input as Module
        module.factory<ChatViewModel>(definition = PresentationDefinition(17).asDefinition())
        module.factory<ChatInteractor>(definition = PresentationDefinition(18).asDefinition())
        module.factory<SetChatInAppReviewRequestedUseCase>(definition = PresentationDefinition(19).asDefinition())
        module.factory<CheckSubscriptionNeededToChatUseCase>(definition = PresentationDefinition(20).asDefinition())
        module.factory<GetPromptQueryUseCase>(definition = PresentationDefinition(21).asDefinition())
        module.factory<GetCompletionUseCase>(definition = PresentationDefinition(22).asDefinition())
        module.factory<ChatConfigAdapter>(definition = PresentationDefinition(23).asDefinition())
        module.factory<ChatNavigator>(definition = PresentationDefinition(24).asDefinition())
        return Unit
    }

    /**
     * Registers keyboard setup. The view model and navigator are factories. The get and save use
     * cases are singles, with one instance each per container.
     */
    private fun keyboardSetupModule(input: Any?): Any {
        val module = input as Module
        module.factory<KeyboardSetupViewModel>(definition = PresentationDefinition(25).asDefinition())
        module.factory<KeyboardSetupNavigator>(definition = PresentationDefinition(26).asDefinition())
        module.single<GetNeedHandleKeyboardInstalledEventUseCase>(definition = PresentationDefinition(27).asDefinition())
        module.single<SaveNeedHandleKeyboardInstalledEventUseCase>(definition = PresentationDefinition(28).asDefinition())
        return Unit
    }

    /**
     * Registers prompt selection. The view models, the config adapter and the category name
     * provider are factories. The favorites and prompt-loading use cases are singles, so every
     * view model works with the same instances of them.
     */
    private fun promptsModule(input: Any?): Any {
        val module = input as Module
        module.factory<PromptsViewModel>(definition = FeatureDefinition(1).asDefinition())
        module.factory<SearchViewModel>(definition = FeatureDefinition(3).asDefinition())
        module.single<LoadFavoritesUseCase>(definition = FeatureDefinition(4).asDefinition())
        module.single<AddToFavoritesUseCase>(definition = FeatureDefinition(5).asDefinition())
        module.single<SortFavoritesUseCase>(definition = FeatureDefinition(6).asDefinition())
        module.single<RemoveFromFavoritesUseCase>(definition = FeatureDefinition(7).asDefinition())
        module.single<LoadPromptsUseCase>(definition = FeatureDefinition(8).asDefinition())
        module.single<SaveMarkedCategoryShownUseCase>(definition = FeatureDefinition(9).asDefinition())
        // This single comes from PresentationDefinition, while its neighbours come from
        // FeatureDefinition. An index has meaning only together with its definition class, so
        // switching to FeatureDefinition(29) would select whatever that class holds at that index.
        module.single<CheckMarkedCategoryShownUseCase>(definition = PresentationDefinition(29).asDefinition())
        module.factory<PropmtsSelectionConfigAdapter>(definition = FeatureDefinition(0).asDefinition())
        module.factory<CategoryNameProvider>(definition = FeatureDefinition(2).asDefinition())
        return Unit
    }

    /**
     * Registers settings: three view models, the theme preview mapper, and two MutualDataMapper
     * factories that differ only by qualifier.
     */
    private fun settingsModule(input: Any?): Any {
        val module = input as Module
        module.factory<OptionsViewModel>(definition = FeatureDefinition(10).asDefinition())
        module.factory<KeyboardThemeGalleryViewModel>(definition = FeatureDefinition(11).asDefinition())
        module.factory<KeyboardLatinLayoutViewModel>(definition = FeatureDefinition(12).asDefinition())
        // Both mappers register the same erased type MutualDataMapper<*, *>, so the named
        // qualifier is the only thing that tells them apart. Callers must request one with the
        // matching name, for example get(named("keyboardLatinLayoutDataMapper")).
        module.factory<MutualDataMapper<*, *>>(named("keyboardLatinLayoutDataMapper"), FeatureDefinition(13).asDefinition())
        module.factory<KeyboardThemePreviewToUiMapper>(definition = FeatureDefinition(14).asDefinition())
        // The qualifier names are plain strings with no compile-time check. Renaming one here
        // requires the same change at every injection site that asks for it.
        module.factory<MutualDataMapper<*, *>>(named("keyboardLatinLayoutItemUiMapper"), FeatureDefinition(15).asDefinition())
        return Unit
    }

    /**
     * Registers only HtmlBannerViewModel, as a factory. Branch 26 registers the banner data
     * bindings separately.
     */
    private fun htmlBannerViewModelModule(input: Any?): Any {
        val module = input as Module
        module.factory<HtmlBannerViewModel>(definition = FeatureDefinition(18).asDefinition())
        return Unit
    }

    /**
     * Registers the HTML banner data layer. The data source, the resource provider and the web
     * view event interactor are singles shared across banner screens. The URI mappers, the data
     * mappers and the event observer are factories.
     */
    private fun htmlBannerDataModule(input: Any?): Any {
        val module = input as Module
        module.single<BannerDataDataSource>(definition = FeatureDefinition(19).asDefinition())
        module.single<HtmlBannerResourceProvider>(definition = FeatureDefinition(20).asDefinition())
        // SingleBufferedEventObserver<*> is keyed by its erased class, so every request for it,
        // whatever the element type, reaches this one factory and gets a new observer. This is the
        // html_banner class. The view model layer's class with the same simple name is imported as
        // ViewModelSingleBufferedEventObserver and registered under its own key in branch 15.
        module.factory<SingleBufferedEventObserver<*>>(definition = FeatureDefinition(21).asDefinition())
        module.factory<UriToProductIdMapper>(definition = FeatureDefinition(22).asDefinition())
        module.factory<UriToLinkMapper>(definition = FeatureDefinition(23).asDefinition())
        module.factory<BannerDataMapper>(definition = FeatureDefinition(24).asDefinition())
        module.factory<UriToHtmlBannerStatisticEventMapper>(definition = FeatureDefinition(25).asDefinition())
        module.factory<UriProductToBannerIdMapper>(definition = FeatureDefinition(26).asDefinition())
        // HtmlDataMapper and BannerDataMapper here are the html_banner implementation classes. The
        // data-layer classes with the same simple names are imported as DataHtmlDataMapper and
        // DataBannerDataMapper and registered as singles in branch 17, so the two pairs never
        // share a key.
        module.factory<HtmlDataMapper>(definition = FeatureDefinition(16).asDefinition())
        module.single<WebViewEventInteractor>(definition = FeatureDefinition(17).asDefinition())
        return Unit
    }

    /**
     * Fills a JsonBuilder for decoding keyboard key data: lenient parsing, unknown keys skipped,
     * default values written, and polymorphic registrations for the two key data base types, each
     * with a fallback. The input must be the receiver of a Json { } builder; anything else throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun configureJsonSerializers(input: Any?): Any {
        val builder = input as JsonBuilder
        // Polymorphic objects carry their serial type name under the JSON key "$" instead of the
        // default "type". Input data and any encoder must use that key.
        builder.classDiscriminator = "\$"
        // Properties equal to their default values are still written when encoding, so encoded
        // output keeps every field.
        builder.encodeDefaults = true
        // Keys that match no property are skipped instead of raising a SerializationException, so
        // data with extra fields still decodes.
        builder.ignoreUnknownKeys = true
        // Lenient mode also accepts looser input, such as unquoted string values.
        builder.isLenient = true
        builder.serializersModule = SerializersModule {
            // Where AbstractKeyData is expected, the discriminator may name any of these seven
            // subclasses: three key data types and four selector types.
            polymorphic(AbstractKeyData::class) {
                subclass(TextKeyData::class, TextKeyData.serializer())
                subclass(AutoTextKeyData::class, AutoTextKeyData.serializer())
                subclass(MultiTextKeyData::class, MultiTextKeyData.serializer())
                subclass(CaseSelector::class, CaseSelector.serializer())
                subclass(ShiftStateSelector::class, ShiftStateSelector.serializer())
                subclass(VariationSelector::class, VariationSelector.serializer())
                subclass(LayoutDirectionSelector::class, LayoutDirectionSelector.serializer())
                // The default deserializer is consulted when the discriminator names no registered
                // subclass, or is absent and arrives as null. KoinModuleLambda(28) ignores its
                // argument and returns TextKeyData.serializer(), so such objects decode as
                // TextKeyData. The cast to a String? function type is unchecked, and it holds at
                // runtime because the object is a Function1.
                defaultDeserializer(KoinModuleLambda(28) as (String?) -> DeserializationStrategy<AbstractKeyData>?)
            }
            // Only the three key data subclasses are registered for KeyData. A selector type name
            // found here matches nothing, so it falls through to the default below.
            polymorphic(KeyData::class) {
                subclass(TextKeyData::class, TextKeyData.serializer())
                subclass(AutoTextKeyData::class, AutoTextKeyData.serializer())
                subclass(MultiTextKeyData::class, MultiTextKeyData.serializer())
                // Index 29 has no branch of its own in invoke, so it reaches else and also yields
                // TextKeyData.serializer(). Both base types therefore fall back to the same
                // serializer.
                defaultDeserializer(KoinModuleLambda(29) as (String?) -> DeserializationStrategy<KeyData>?)
            }
        }
        return Unit
    }

    /**
     * Dispatches on caseIndex. Module branches register bindings and return Unit, and helper
     * branches return a value derived from input. Index 28, and any index without a branch
     * (negative ones included), returns TextKeyData.serializer(). Most branches cast input
     * unchecked to the type they need.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Network bindings. The API provider and the banner provider are singles reused by
                // every consumer. The three interceptors are factories, so each injection gets new
                // instances.
                val module = input as Module
                module.single<OpenAIApiProvider>(definition = NetworkDefinition(25).asDefinition())
                module.factory<NetworkCheckInterceptor>(definition = NetworkDefinition(26).asDefinition())
                module.factory<TimeoutInterceptor>(definition = NetworkDefinition(27).asDefinition())
                module.factory<ProxyHeaderInterceptor>(definition = NetworkDefinition(28).asDefinition())
                module.single<BannerRemoteProvider>(definition = NetworkDefinition(29).asDefinition())
                // DataMapper<*, *> is an erased key shared by any mapper registered under it, so a
                // name is needed to distinguish this one. Its definition comes from
                // CoreDefinition, so index 0 follows that class's numbering, not
                // NetworkDefinition's.
                module.factory<DataMapper<*, *>>(named("openAICompletionDataMapper"), CoreDefinition(0).asDefinition())
                Unit
            }
            1 -> {
                val module = input as Module
                // Preference storages are singles, so every reader and writer of one storage type
                // goes through the same instance within the container.
                module.single<KeyboardPreferencesStorage>(definition = CoreDefinition(1).asDefinition())
                module.single<AppPreferencesStorage>(definition = CoreDefinition(2).asDefinition())
                module.single<FirebaseConfigPreferencesStorage>(definition = CoreDefinition(3).asDefinition())
                module.single<ChatsPreferencesStorage>(definition = CoreDefinition(4).asDefinition())
                module.single<HtmlBannerPreferencesStorage>(definition = CoreDefinition(5).asDefinition())
                Unit
            }
            2 -> {
                val module = input as Module
                // The GDPR, new-user and Qonversion id use cases are factories from CoreDefinition
                // indexes 6 to 10. Koin caches none of them, so each injection creates a new one.
                module.factory<GdprInteractor>(definition = CoreDefinition(6).asDefinition())
                module.factory<GetNewUserUseCase>(definition = CoreDefinition(7).asDefinition())
                module.factory<SaveNewUserUsesCase>(definition = CoreDefinition(8).asDefinition())
                module.factory<GetQonversionIdUseCase>(definition = CoreDefinition(9).asDefinition())
                module.factory<SaveQonversionIdUseCase>(definition = CoreDefinition(10).asDefinition())
                Unit
            }
            // Returns an iterator over a Sequence; any other input throws ClassCastException at
            // the cast.
            3 -> (input as Sequence<*>).iterator()
            // Identity: returns input unchanged, including null.
            4 -> input
            // Returns a Boolean that is true only for null; for example, invoke(0) on this branch
            // gives false.
            5 -> input == null
            // This branch never returns a value: it throws a NullPointerException.
            6 -> {
                throw NullPointerException()
            }
            // Converts any CharSequence, such as a StringBuilder, to a String. A null or
            // non-CharSequence input throws at the cast.
            7 -> (input as CharSequence).toString()
            8 -> {
                // Looks up a serializer for a KClass in three steps. First it tries the one
                // kotlinx.serialization finds for the class. If none is found and the class is a
                // Java-level interface, it builds a PolymorphicSerializer. Otherwise it returns
                // null. For example, an interface with no found serializer gives
                // PolymorphicSerializer(kClass), while an ordinary class with none gives null.
                val kClass = input as KClass<Any>
                kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            }
            9 -> {
                val kClass = input as KClass<Any>
                // Performs the same lookup as branch 8, then wraps the result with nullable so
                // that a JSON null decodes to null. When no serializer is found the result is
                // plain null, not a nullable wrapper.
                val serializer = kClass.serializerOrNull()
                    ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
                if (serializer != null) serializer.nullable else null
            }
            // Branches 10, 13 and 14 ignore input and return Unit.
            10 -> Unit
            // Copies each element of JsonElement's descriptor, name and descriptor in index order,
            // into the ClassSerialDescriptorBuilder passed in, so the descriptor being built
            // mirrors JsonElement's element list. The cast happens inside the loop, so with zero
            // elements the input is never cast. The branch returns Unit.
            11 -> JsonElement.serializer().descriptor.let { d ->
                for (i in 0 until d.elementsCount) (input as ClassSerialDescriptorBuilder).element(d.getElementName(i), d.getElementDescriptor(i))
            }
            // Formats one map entry as a JSON member. JsonPrimitive quotes and escapes the key,
            // and the value uses its own toString. For example, key size with value 2 gives the
            // quoted key "size" followed by :2. A null or non-String key throws at the cast, and a
            // null value prints as null.
            12 -> (input as Map.Entry<*, *>).let { JsonPrimitive(it.key as String).toString() + ":" + it.value }
            13 -> Unit
            14 -> Unit
            15 -> {
                val module = input as Module
                // App-level bindings from AppDefinition: navigators, license checking, analytics,
                // Gson, billing security, data providers, mappers, and shared providers and
                // repositories. KeyboardNavigator is a single, while the other three navigators
                // are factories.
                module.factory<SplashNavigator>(definition = AppDefinition(7).asDefinition())
                module.factory<OnboardingNavigator>(definition = AppDefinition(19).asDefinition())
                module.factory<HtmlBannerNavigator>(definition = AppDefinition(21).asDefinition())
                module.single<KeyboardNavigator>(definition = AppDefinition(22).asDefinition())
                module.factory<ResetChatInAppReviewUseCase>(definition = AppDefinition(23).asDefinition())
                module.factory<MyLicenseCheckerCallback>(definition = AppDefinition(24).asDefinition())
                // bind adds LicenseCheckerHelper as a second type key for the same factory, so
                // injecting the interface also yields a new LicenseCheckerHelperImpl.
                module.factory<LicenseCheckerHelperImpl>(definition = AppDefinition(25).asDefinition()) bind LicenseCheckerHelper::class
                module.factory<AnalyticsComponent>(definition = AppDefinition(27).asDefinition())
                // A single Gson instance is shared by every consumer in the container.
                module.single<Gson>(definition = AppDefinition(28).asDefinition())
                module.factory<SecurityBilling>(definition = AppDefinition(29).asDefinition())
                // Three DataProvider<*> factories in this branch share one erased key, and branch
                // 16 adds a fourth. Each therefore needs its own named qualifier, and callers must
                // use the matching name.
                module.factory<DataProvider<*>>(named("defaultPriceProvider"), AppDefinition(8).asDefinition())
                module.factory<AppVersionProvider>(definition = AppDefinition(9).asDefinition())
                module.factory<PurchaseDetailsMapper>(definition = AppDefinition(10).asDefinition())
                module.factory<ProductDetailsDataMapper>(definition = AppDefinition(11).asDefinition())
                module.factory<DataProvider<*>>(named("defaultEnterBannerIdProvider"), AppDefinition(12).asDefinition())
                module.factory<DataProvider<*>>(named("defaultEnterBannerConfigProvider"), AppDefinition(13).asDefinition())
                // This is the view model layer's observer. Its class differs from the html_banner
                // observer registered in branch 26, so the two coexist without qualifiers.
                module.factory<ViewModelSingleBufferedEventObserver<*>>(definition = AppDefinition(14).asDefinition())
                // The resource provider, dispatcher provider, purchase repository and ads consent
                // manager are singles, shared by every component that injects them.
                module.single<ResourceProvider>(definition = AppDefinition(16).asDefinition())
                module.single<DispatcherProvider>(definition = AppDefinition(17).asDefinition())
                module.single<PurchaseRepository>(definition = AppDefinition(18).asDefinition())
                module.single<IGoogleMobileAdsConsentManager>(definition = AppDefinition(20).asDefinition())
                Unit
            }
            16 -> {
                val module = input as Module
                // Domain bindings. The splash, purchase, billing and banner config interactors are
                // factories. The analytics, HTML banner, app info, config fetch, remote config and
                // A/B test bindings are singles. Definitions mix CoreDefinition and AppDefinition
                // indexes, and each index has meaning only with the class it is paired with.
                module.factory<SplashInteractor>(definition = CoreDefinition(26).asDefinition())
                module.single<AnalyticInteractor>(definition = CoreDefinition(28).asDefinition())
                module.single<IHtmlBannerInteractor>(definition = CoreDefinition(29).asDefinition())
                module.factory<PurchaseInteractor>(definition = AppDefinition(0).asDefinition())
                module.single<AppInfoDataRepository>(definition = AppDefinition(1).asDefinition())
                module.single<FetchConfigUseCase>(definition = AppDefinition(2).asDefinition())
                module.factory<BillingInteractor>(definition = AppDefinition(3).asDefinition())
                module.factory<BannerConfigInteractor>(definition = AppDefinition(4).asDefinition())
                // This is the fourth named DataProvider<*>. Only its qualifier string
                // distinguishes it from the three in branch 15.
                module.factory<DataProvider<*>>(named("defaultItemPriceProvider"), AppDefinition(5).asDefinition())
                module.single<RemoteConfigInteractor>(definition = AppDefinition(6).asDefinition())
                module.single<ABTestInteractor>(definition = CoreDefinition(27).asDefinition())
                Unit
            }
            17 -> {
                val module = input as Module
                // Data sources, mappers and repositories, drawn from AppDefinition, CoreDefinition
                // and KeyboardDefinition. Most are singles, but the HTML banner data mapper,
                // remote mapper and remote data source are factories. DataBannerDataMapper and
                // DataHtmlDataMapper are the data-layer mapper classes, which are distinct from
                // the html_banner mappers in branch 26.
                module.single<HtmlBannerDbDataSource>(definition = AppDefinition(15).asDefinition())
                module.factory<HtmlBannerDataMapper>(definition = CoreDefinition(17).asDefinition())
                module.single<HtmlBannerRepository>(definition = CoreDefinition(18).asDefinition())
                module.factory<HtmlBannerRemoteMapper>(definition = CoreDefinition(19).asDefinition())
                module.factory<HtmlBannerRemoteDataSource>(definition = CoreDefinition(20).asDefinition())
                module.single<DataBannerDataMapper>(definition = CoreDefinition(21).asDefinition())
                module.single<DataHtmlDataMapper>(definition = CoreDefinition(22).asDefinition())
                module.single<PurchaseHistoryRecordDbDataSource>(definition = CoreDefinition(23).asDefinition())
                module.single<PurchaseHistoryRecordMapper>(definition = CoreDefinition(24).asDefinition())
                module.single<PurchaseHistoryRecordRemoteMapper>(definition = CoreDefinition(25).asDefinition())
                module.single<AITuneRemoteConfigDataSource>(definition = AppDefinition(26).asDefinition())
                // KeyboardDefinition indexes 0 to 4 serve these data bindings, keyboardModule uses
                // 5 to 27, and branch 19 uses 28 and 29. Reusing an index would register a second
                // type against the same definition.
                module.single<OpenAIRemoteCompletionDataSource>(definition = KeyboardDefinition(0).asDefinition())
                module.single<BillingRepository>(definition = KeyboardDefinition(1).asDefinition())
                module.single<PurchaseDetailsDbDataSource>(definition = KeyboardDefinition(2).asDefinition())
                module.single<KeyboardLatinLayoutDbDataSource>(definition = KeyboardDefinition(3).asDefinition())
                module.single<ImeBannerConfigDataSource>(definition = KeyboardDefinition(4).asDefinition())
                module.single<InappReviewConfigDataSource>(definition = CoreDefinition(15).asDefinition())
                module.single<ABTestRemoteConfigDataSource>(definition = CoreDefinition(16).asDefinition())
                Unit
            }
            // Branches 18 and 20 to 27 delegate to the private functions above and pass input
            // through unchanged.
            18 -> keyboardModule(input)
            19 -> {
                val module = input as Module
                // Observer, emitter and flow singles for four kinds of state: exceptions, HTML
                // banner state, screen state and in-app banner state. Each type has one instance
                // per container, shared by every component that injects it.
                module.single<ExceptionsObserver>(definition = PresentationDefinition(1).asDefinition())
                module.single<ExceptionsEmitter>(definition = PresentationDefinition(4).asDefinition())
                module.single<ExceptionsFlow>(definition = PresentationDefinition(5).asDefinition())
                module.single<HtmlBannerStateObserver>(definition = PresentationDefinition(6).asDefinition())
                module.single<HtmlBannerStateEmitter>(definition = PresentationDefinition(7).asDefinition())
                module.single<HtmlBannerStateFlow>(definition = PresentationDefinition(8).asDefinition())
                module.single<ScreenStateObserver>(definition = PresentationDefinition(9).asDefinition())
                // The screen state emitter and flow come from KeyboardDefinition indexes 28 and
                // 29, while the rest of this branch uses PresentationDefinition.
                module.single<ScreenStateEmitter>(definition = KeyboardDefinition(28).asDefinition())
                module.single<ScreenStateFlow>(definition = KeyboardDefinition(29).asDefinition())
                module.single<InappBannerOnScreenStateObserver>(definition = PresentationDefinition(0).asDefinition())
                module.single<InappBannerOnScreenStateEmitter>(definition = PresentationDefinition(2).asDefinition())
                module.single<InappBannerOnScreenStateFlow>(definition = PresentationDefinition(3).asDefinition())
                Unit
            }
            20 -> viewModelModule(input)
            21 -> chatModule(input)
            22 -> keyboardSetupModule(input)
            23 -> promptsModule(input)
            24 -> settingsModule(input)
            25 -> htmlBannerViewModelModule(input)
            26 -> htmlBannerDataModule(input)
            27 -> configureJsonSerializers(input)
            // This is the fallback target used for AbstractKeyData in branch 27. The input,
            // whether a discriminator string or null, is ignored, and TextKeyData's generated
            // serializer is returned.
            28 -> TextKeyData.serializer()
            else -> TextKeyData.serializer()
        }
    }
}

/** Приводит определение, выбираемое по индексу, к типизированному определению Koin. */
@Suppress("UNCHECKED_CAST")
private fun <T> Function2<*, *, *>.asDefinition(): Definition<T> = this as Definition<T>
