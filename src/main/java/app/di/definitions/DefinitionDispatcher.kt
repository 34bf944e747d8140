/*
 * Builds one kind of object per integer id, so a single class can serve as many Koin definition
 * bodies. Each instance is created with a fixed definitionId, and when Koin calls it with a Scope
 * and a ParametersHolder, the when expression picks the matching constructor. It fills that
 * constructor's arguments by resolving them from the scope: most by type with scope.get(), two by
 * named qualifier, one from the caller's parameters, and the Android context through
 * androidApplication(). The result is typed Any, so the module that registers each instance
 * decides which type it is exposed as.
 */
package app.di.definitions

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.openai.OpenAIApiProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAIChatCompletionUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ScreenStateEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ScreenStateFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ScreenStateObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.implementation.PurchaseDetailsDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ImeBannerConfigDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.openai.OpenAIRemoteCompletionDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.billing.BillingRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.firebase.AITuneConfigRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.openai.OpenAICompletionRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource.impl.KeyboardLatinLayoutDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.domain.interactor.impl.KeyboardLatinLayoutInteractorImpl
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
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.AiFeature
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAIUnlockPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiEditPromptPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiGeneratePresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIImproveHintPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIReplyHintPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIWriteHintPresenter

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition body; [definitionId] selects which dependency is built from the scope.
 */
class DefinitionDispatcher (val definitionId: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The when is evaluated on every call, and named arguments are resolved in the order written.
     * Each scope.get() may run its own definition, and a type with no definition in the scope
     * makes Koin throw, aborting the construction. Ids 0 to 28 have explicit branches; any other
     * value, negative ones included, falls to else.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when(definitionId){
        // The type argument is written out here; elsewhere scope.get() infers the requested type
        // from the constructor parameter it fills.
        0 -> OpenAIRemoteCompletionDataSourceImpl(scope.get<OpenAIApiProvider>())
        // androidApplication() needs Koin to have been started with an Android context, otherwise
        // it throws. Because context is the first argument, that happens before any of the seven
        // scope.get() lookups run.
        1 -> BillingRepositoryImpl(
            context = scope.androidApplication(),
            dispatcherProvider = scope.get(),
            securityBilling = scope.get(),
            purchaseDetailsDbDataSource = scope.get(),
            purchaseHistoryRecordDbDataSource = scope.get(),
            purchaseHistoryRecordDataMapper = scope.get(),
            purchaseDetailsDataMapper = scope.get(),
            productDetailsDataMapper = scope.get(),
        )
        // This branch and the next both pass a dao filled by type, so each receives whatever DAO
        // type its own constructor parameter declares.
        2 -> PurchaseDetailsDbDataSourceImpl(dao = scope.get())
        3 -> KeyboardLatinLayoutDbDataSourceImpl(dao = scope.get())
        // The named argument configManger must match the constructor's parameter name exactly as
        // declared.
        4 -> ImeBannerConfigDataSourceImpl(configManger = scope.get())
        // Besides the application context, resolving this id needs an AssetManager to be available
        // in the scope.
        5 -> ExtensionManager(
            context = scope.androidApplication(),
            assetManager = scope.get()
        )
        // Every argument after context is resolved by type, so the scope must provide all five
        // parameter types or construction fails partway.
        6 -> KeyboardManager(
            context = scope.androidApplication(),
            preferences = scope.get(),
            editor = scope.get(),
            subtypeManager = scope.get(),
            layoutManager = scope.get(),
        )
        7 -> SuggestionPresenter(dispatcherProvider = scope.get(), exceptionsEmitter = scope.get())
        // Needs nothing from the scope except the application context.
        8 -> AssetManager(context = scope.androidApplication())
        9 -> ThemeManager(
            assetManager = scope.get(),
            keyboardThemeInteractor = scope.get()
        )
        10 -> LayoutManager(
            preferences = scope.get(),
            assetManager = scope.get(),
            extensionManager = scope.get()
        )
        11 -> TextInputLayoutViewPresenter(
            analyticInteractor = scope.get(),
            dispatcherProvider = scope.get()
        )
        // Takes the same dependencies as OpenAiGeneratePresenter in id 13, plus
        // remoteConfigInteractor, which only this presenter receives.
        12 -> OpenAiPresenter(
            inAppReviewManager = scope.get(),
            openAIUseCase = scope.get(),
            remoteConfigInteractor = scope.get(),
            analyticInteractor = scope.get(),
            dispatcherProvider = scope.get(),
            increaseImeApplyAICountUseCase = scope.get(),
            firebaseConfigPreferencesStorage = scope.get(),
            appPreferencesStorage = scope.get(),
            purchaseInteractor = scope.get(),
            eventObserver = scope.get(),
            exceptionsEmitter = scope.get(),
        )
        13 -> OpenAiGeneratePresenter(
            inAppReviewManager = scope.get(),
            openAIUseCase = scope.get(),
            analyticInteractor = scope.get(),
            dispatcherProvider = scope.get(),
            increaseImeApplyAICountUseCase = scope.get(),
            firebaseConfigPreferencesStorage = scope.get(),
            appPreferencesStorage = scope.get(),
            purchaseInteractor = scope.get(),
            eventObserver = scope.get(),
            exceptionsEmitter = scope.get(),
        )
        // Unlike the write and reply hint presenters in ids 16 and 17, this one also receives an
        // analyticInteractor.
        14 -> AIImproveHintPresenter(
            resourceProvider = scope.get(),
            analyticInteractor = scope.get(),
            dispatcherProvider = scope.get(),
            eventObserver = scope.get(),
            exceptionsEmitter = scope.get(),
        )
        15 -> SmartbarPresenter(
            dispatcherProvider = scope.get(),
            analyticInteractor = scope.get(),
            exceptionsEmitter = scope.get()
        )
        // Ids 16 and 17 build different presenters from the same four dependencies.
        16 -> AIWriteHintPresenter(
            resourceProvider = scope.get(),
            dispatcherProvider = scope.get(),
            eventObserver = scope.get(),
            exceptionsEmitter = scope.get()
        )
        17 -> AIReplyHintPresenter(
            resourceProvider = scope.get(),
            dispatcherProvider = scope.get(),
            eventObserver = scope.get(),
            exceptionsEmitter = scope.get()
        )
        18 -> OpenAIUnlockPresenter(
            dispatcherProvider = scope.get(),
            eventObserver = scope.get()
        )
        19 -> InappReviewPresenter(
            dispatcherProvider = scope.get(),
            preferencesStorage = scope.get(),
            eventObserver = scope.get()
        )
        // This is the only branch that reads parameters. The caller must pass an AiFeature as the
        // first injection parameter, for example with parametersOf(feature). Without it, Koin
        // throws when it reads index 0. Every other id ignores parameters.
        20 -> OpenAiEditPromptPresenter(
            aiFeature = parameters.elementAt<AiFeature>(0, AiFeature::class),
            analyticInteractor = scope.get(),
            dispatcherProvider = scope.get(),
            eventObserver = scope.get()
        )
        // All four arguments are resolved by type, so a Gson definition must exist in the scope
        // along with the preferences, resource and data source types.
        21 -> AITuneConfigRepositoryImpl(
            preferencesStorage = scope.get(),
            resourceProvider = scope.get(),
            gson = scope.get(),
            aiTuneConfigDataSource = scope.get()
        )
        // The named qualifier selects one mapper definition where several may share a type. The
        // data source is still looked up by type alone.
        22 -> OpenAICompletionRepositoryImpl(
            completionDataMapper = scope.get(named("openAICompletionDataMapper")),
            textCompletionDataSource = scope.get()
        )
        // Same pattern as id 22: the data source is resolved by type and the mapper by the
        // keyboardLatinLayoutDataMapper qualifier.
        23 -> KeyboardLatinLayoutInteractorImpl(
            keyboardLatinLayoutDbDataSource = scope.get(),
            keyboardLatinLayoutDataMapper = scope.get(named("keyboardLatinLayoutDataMapper"))
        )
        // The repository is resolved by type, so this use case wraps whatever the scope returns
        // for its parameter type.
        24 -> OpenAIChatCompletionUseCaseImpl(openAITextCompletionRepository = scope.get())
        25 -> IncreaseImeApplyAICountUseCase(appPreferencesStorage = scope.get())
        // Has no constructor arguments, so nothing is taken from the scope, and each call that
        // reaches this branch returns a new instance.
        26 -> EditorInstance()
        27 -> SubtypeManager(
            keyboardLatinLayoutInteractor = scope.get()
        )
        // Id 28 and the else branch both resolve the ScreenStateObserver definition and return it
        // as a different interface, ScreenStateEmitter here and ScreenStateFlow for else. If the
        // observer definition yields one shared instance, the emitter and flow sides refer to the
        // same object. Either cast throws ClassCastException if that object does not implement the
        // target interface.
        28 -> scope.get<ScreenStateObserver>() as ScreenStateEmitter
        else -> scope.get<ScreenStateObserver>() as ScreenStateFlow
    }
}
