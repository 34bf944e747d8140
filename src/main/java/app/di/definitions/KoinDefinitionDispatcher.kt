/*
 * Builds the object for one dependency definition whenever a dependency injection scope asks for
 * it. Each instance holds a fixed definitionId, and when it is invoked with a scope and the call's
 * parameters it picks one branch by that id. A branch does one of three things: it constructs a
 * type that has no dependencies, it hands back what the scope already resolves for a type, or it
 * pulls each collaborator from the scope with get and passes them to a constructor. Runtime values
 * such as a flag, a text or a Prompt are read from the parameters holder by position, so the
 * caller must supply them in that order. An id has meaning only through this when, so each
 * instance must be created with the id of the object it is expected to yield.
 */
package app.di.definitions

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.abtest.ABTestInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config.RemoteConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.IHtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAICompletionRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.InappBannerOnScreenStateObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ScreenStateObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.FetchConfigUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.UiAction
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.ChatNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.config.ChatConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.ChatInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.CheckSubscriptionNeededToChatUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetCompletionUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetPromptQueryUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.SetChatInAppReviewRequestedUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.impl.CheckSubscriptionNeededToChatUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.GetNeedHandleKeyboardInstalledEventUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.SaveNeedHandleKeyboardInstalledEventUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.impl.GetNeedHandleKeyboardInstalledEventUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.impl.SaveNeedHandleKeyboardInstalledEventUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.navigators.KeyboardSetupNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation.KeyboardSetupViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.CheckMarkedCategoryShownUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts.TtsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.PromptProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.BillingViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.OnBoardingContainerViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.OnBoardingVariant002ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.OnBoardingVariant003ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.OnBoardingVariant004ViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.SplashScreenViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.use_cases.ResetChatInAppReviewUseCase

import android.app.Application

import com.google.android.vending.licensing.callback.LicenseCheckerHelper

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition body; [definitionId] selects which dependency is built.
 * Dependencies are resolved in a fixed order before being passed to constructors.
 */
class KoinDefinitionDispatcher(val definitionId: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * The result is typed Any?, so nothing here checks that the id matches the type its definition
     * was declared for. A wrong id hands the caller an object of another class. Ids 0 to 28 each
     * have their own branch. Every other value, negative or above 28, falls into else and builds
     * CheckMarkedCategoryShownUseCaseImpl.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any? = when(definitionId) {
        // Ids 0, 1, 6 and 9 create a fresh object on every invocation. Whether that ends up as one
        // shared instance or many depends on whether the definition holding the id is registered
        // as a single or a factory.
        0 -> InappBannerOnScreenStateObserver()
        1 -> ExceptionsObserver()
        // Ids 2 and 3 build nothing: they return whatever the scope resolves for
        // InappBannerOnScreenStateObserver, so a single registration means both hand out that same
        // held instance. The pairs 4 and 5, and 7 and 8, follow the same pattern for
        // ExceptionsObserver and HtmlBannerStateObserver.
        2 -> scope.get<InappBannerOnScreenStateObserver>()
        3 -> scope.get<InappBannerOnScreenStateObserver>()
        4 -> scope.get<ExceptionsObserver>()
        5 -> scope.get<ExceptionsObserver>()
        6 -> HtmlBannerStateObserver()
        7 -> scope.get<HtmlBannerStateObserver>()
        8 -> scope.get<HtmlBannerStateObserver>()
        9 -> ScreenStateObserver()
        10 -> {
            // component1 and component2 read the first and second injection parameters with the
            // given types, so the caller must pass a Boolean and then a String, in that order.
            val isFlag = holder.component1<Boolean>()
            val text = holder.component2<String>()
            // The type argument takes no part in the lookup. get is keyed on the raw class
            // SingleBufferedEventObserver, so every branch asking for one with a different event
            // type reaches the same unqualified definition.
            val eventObserver = scope.get<SingleBufferedEventObserver<UiAction>>()
            val splashInteractor = scope.get<SplashInteractor>()
            val dispatcherProvider = scope.get<DispatcherProvider>()
            val exceptionsEmitter = scope.get<ExceptionsEmitter>()
            val htmlBannerInteractor = scope.get<IHtmlBannerInteractor>()
            val htmlBannerStateEmitter = scope.get<HtmlBannerStateEmitter>()
            val htmlBannerStateFlow = scope.get<HtmlBannerStateFlow>()
            val resetChatInAppReviewUseCase = scope.get<ResetChatInAppReviewUseCase>()
            val fetchConfigUseCase = scope.get<FetchConfigUseCase>()
            val remoteConfigInteractor = scope.get<RemoteConfigInteractor>()
            val abTestInteractor = scope.get<ABTestInteractor>()
            val analyticInteractor = scope.get<AnalyticInteractor>()
            // Arguments are passed by position, and their order differs from the order of the gets
            // above. For example, fetchConfigUseCase is resolved after resetChatInAppReviewUseCase
            // yet passed before it. When the constructor gains or reorders parameters, match this
            // call to the constructor, not to the list of gets.
            SplashScreenViewModel(isFlag, text, eventObserver, splashInteractor, fetchConfigUseCase, remoteConfigInteractor, abTestInteractor, analyticInteractor, resetChatInAppReviewUseCase, dispatcherProvider, exceptionsEmitter, htmlBannerInteractor, htmlBannerStateEmitter, htmlBannerStateFlow)
        }
        11 -> {
            // Resolves Application with a plain get, while branches 17 and 25 use
            // androidApplication(). Both go through the scope, so an Application must be available
            // to it before any of these branches runs.
            val application = scope.get<Application>()
            val licenseCheckerHelper = scope.get<LicenseCheckerHelper>()
            val htmlBannerStateFlow = scope.get<HtmlBannerStateFlow>()
            val eventObserver = scope.get<SingleBufferedEventObserver<MainViewModel.Event>>()
            val exceptionsFlow = scope.get<ExceptionsFlow>()
            val dispatcherProvider = scope.get<DispatcherProvider>()
            val latinLayoutInteractor = scope.get<KeyboardLatinLayoutInteractor>()
            val themeInteractor = scope.get<KeyboardThemeInteractor>()
            val analyticInteractor = scope.get<AnalyticInteractor>()
            val appPreferencesStorage = scope.get<AppPreferencesStorage>()
            // All ten collaborators come from the scope. No input is read from the parameters
            // holder, so anything passed there is ignored.
            MainViewModel(application, licenseCheckerHelper, appPreferencesStorage, exceptionsFlow, htmlBannerStateFlow, latinLayoutInteractor, themeInteractor, analyticInteractor, dispatcherProvider, eventObserver)
        }
        // Arguments are resolved inline, left to right, in the same order as the constructor's
        // parameters.
        12 -> BillingViewModel(scope.get<BillingInteractor>(), scope.get<DispatcherProvider>(), scope.get<SingleBufferedEventObserver<BillingViewModel.Event>>(), scope.get<AnalyticInteractor>(), scope.get<ExceptionsEmitter>())
        // Branches 13, 14 and 15 differ only in the view model class and the observer's event
        // type. Each passes gdprInteractor second although it is resolved fifth, and
        // appInfoRepository fifth although it is resolved last.
        13 -> {
            val analyticInteractor = scope.get<AnalyticInteractor>()
            val dispatcherProvider = scope.get<DispatcherProvider>()
            val resourceProvider = scope.get<ResourceProvider>()
            val eventObserver = scope.get<SingleBufferedEventObserver<OnBoardingVariant002ViewModel.Event>>()
            val gdprInteractor = scope.get<GdprInteractor>()
            val appInfoRepository = scope.get<AppInfoDataRepository>()
            OnBoardingVariant002ViewModel(analyticInteractor, gdprInteractor, resourceProvider, dispatcherProvider, appInfoRepository, eventObserver)
        }
        14 -> {
            val analyticInteractor = scope.get<AnalyticInteractor>()
            val dispatcherProvider = scope.get<DispatcherProvider>()
            val resourceProvider = scope.get<ResourceProvider>()
            val eventObserver = scope.get<SingleBufferedEventObserver<OnBoardingVariant003ViewModel.Event>>()
            val gdprInteractor = scope.get<GdprInteractor>()
            val appInfoRepository = scope.get<AppInfoDataRepository>()
            OnBoardingVariant003ViewModel(analyticInteractor, gdprInteractor, resourceProvider, dispatcherProvider, appInfoRepository, eventObserver)
        }
        15 -> {
            val analyticInteractor = scope.get<AnalyticInteractor>()
            val dispatcherProvider = scope.get<DispatcherProvider>()
            val resourceProvider = scope.get<ResourceProvider>()
            val eventObserver = scope.get<SingleBufferedEventObserver<OnBoardingVariant004ViewModel.Event>>()
            val gdprInteractor = scope.get<GdprInteractor>()
            val appInfoRepository = scope.get<AppInfoDataRepository>()
            OnBoardingVariant004ViewModel(analyticInteractor, gdprInteractor, resourceProvider, dispatcherProvider, appInfoRepository, eventObserver)
        }
        // Takes only the Firebase config preferences and the dispatcher provider, both resolved
        // inline in constructor order.
        16 -> OnBoardingContainerViewModel(scope.get<FirebaseConfigPreferencesStorage>(), scope.get<DispatcherProvider>())
        17 -> {
            // The Prompt is the first injection parameter and the only one read. A call that omits
            // it, or puts a value of another type in that slot, cannot produce this view model.
            val prompt = holder.component1<Prompt>()
            val inAppReviewManager = scope.get<InAppReviewManager>()
            val dispatcherProvider = scope.get<DispatcherProvider>()
            val analyticInteractor = scope.get<AnalyticInteractor>()
            val chatInteractor = scope.get<ChatInteractor>()
            val setChatInAppReviewRequestedUseCase = scope.get<SetChatInAppReviewRequestedUseCase>()
            val getCompletionUseCase = scope.get<GetCompletionUseCase>()
            val checkSubscriptionNeededToChatUseCase = scope.get<CheckSubscriptionNeededToChatUseCase>()
            val getPromptQueryUseCase = scope.get<GetPromptQueryUseCase>()
            val eventObserver = scope.get<SingleBufferedEventObserver<ChatViewModel.Event>>()
            // The named qualifier restricts the lookup to a DataProvider<Long> registered under
            // the name currentTimeProvider. An unqualified DataProvider<Long>, or one under any
            // other name, is not used.
            val currentTimeProvider = scope.get<DataProvider<Long>>(named("currentTimeProvider"))
            val ttsManager = scope.get<TtsManager>()
            val resourceProvider = scope.get<ResourceProvider>()
            val application = scope.androidApplication()
            // Fourteen arguments go in a fixed constructor order. prompt, the only value the
            // caller supplies, comes first, while resourceProvider, resolved near the end, goes in
            // fourth place and eventObserver goes last.
            ChatViewModel(prompt, inAppReviewManager, dispatcherProvider, resourceProvider, analyticInteractor, chatInteractor, getCompletionUseCase, setChatInAppReviewRequestedUseCase, checkSubscriptionNeededToChatUseCase, getPromptQueryUseCase, currentTimeProvider, ttsManager, application, eventObserver)
        }
        // Ids 18 to 22 construct the classes of the interactor and use cases that branch 17 asks
        // the scope for; for 20 this is an implementation class. Id 23 builds the
        // ChatConfigAdapter that 20 and 22 take.
        18 -> ChatInteractor(scope.get<ChatsPreferencesStorage>())
        19 -> SetChatInAppReviewRequestedUseCase(scope.get<AppPreferencesStorage>())
        // Returns the Impl class rather than CheckSubscriptionNeededToChatUseCase. Because the
        // result is Any?, nothing here ties it to the interface that branch 17 requests.
        20 -> CheckSubscriptionNeededToChatUseCaseImpl(scope.get<ChatConfigAdapter>(), scope.get<ChatsPreferencesStorage>(), scope.get<BillingInteractor>())
        21 -> GetPromptQueryUseCase(scope.get<PromptProcessor>())
        // Resolves four collaborators inline in constructor order. BillingInteractor and
        // ChatConfigAdapter are the same types that id 20 takes.
        22 -> GetCompletionUseCase(scope.get<OpenAICompletionRepository>(), scope.get<BillingInteractor>(), scope.get<ChatConfigAdapter>(), scope.get<AnalyticInteractor>())
        23 -> ChatConfigAdapter(scope.get<ConfigManager>())
        // Ids 24 and 26 build navigators with no dependencies and ignore both the scope and the
        // holder.
        24 -> ChatNavigator()
        25 -> {
            // The get and save use cases resolved here are the interfaces whose implementation
            // classes ids 27 and 28 construct. Both implementations take AppPreferencesStorage.
            val application = scope.androidApplication()
            val dispatcherProvider = scope.get<DispatcherProvider>()
            val getNeedHandleUseCase = scope.get<GetNeedHandleKeyboardInstalledEventUseCase>()
            val saveNeedHandleUseCase = scope.get<SaveNeedHandleKeyboardInstalledEventUseCase>()
            val analyticInteractor = scope.get<AnalyticInteractor>()
            KeyboardSetupViewModel(application, getNeedHandleUseCase, saveNeedHandleUseCase, dispatcherProvider, analyticInteractor)
        }
        26 -> KeyboardSetupNavigator()
        // Takes AppPreferencesStorage from the scope, the same type that branches 11 and 19
        // receive.
        27 -> GetNeedHandleKeyboardInstalledEventUseCaseImpl(scope.get<AppPreferencesStorage>())
        28 -> SaveNeedHandleKeyboardInstalledEventUseCaseImpl(scope.get<AppPreferencesStorage>())
        else -> CheckMarkedCategoryShownUseCaseImpl(scope.get<ChatsPreferencesStorage>())
    }
}
