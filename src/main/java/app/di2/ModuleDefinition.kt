/*
 * Provides Koin definition lambdas that take the resolving Scope and a ParametersHolder and build
 * one object each, for prompt loading and favorites, the keyboard settings screens and HTML banner
 * display. Each dependency is fetched from the scope when the lambda runs, so any type requested
 * must already be declared in a loaded module or Koin fails at that moment. Several definitions
 * form chains: the prompts config adapter, sort use case and category name provider feed the
 * prompt loader, which the favorites loader and both prompt view models request. On the banner
 * side, the banner data mapper feeds the data source, which feeds the web view event interactor.
 * Only the HTML banner view model reads a runtime parameter; every other lambda ignores
 * parametersHolder.
 */
package app.di2

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.IGoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.IHtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetNewUserUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetQonversionIdUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.config.PropmtsSelectionConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.AddToFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.CheckMarkedCategoryShownUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadPromptsUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.RemoveFromFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.SaveMarkedCategoryShownUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.AddToFavoritesUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.LoadFavoritesUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.LoadPromptsUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.RemoveFromFavoritesUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.SaveMarkedCategoryShownUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.SortFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.PromptsViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.SearchViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider.impl.CategoryNameProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.KeyboardLatinLayoutDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.OptionsViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.KeyboardLatinLayoutViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.mapper.KeyboardLatinLayoutItemUiMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.KeyboardThemeGalleryViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.mapper.KeyboardThemePreviewToUiMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.datasource.BannerDataDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.datasource.implementation.BannerDataDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.BannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.HtmlDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview.WebViewEventInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview.WebViewEventInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.repository.impementation.ResourceProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriProductToBannerIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToHtmlBannerStatisticEventMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToLinkMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToProductIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.observer.SingleBufferedEventObserverImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.HtmlBannerViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider.DefaultPromptsProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import android.content.Context
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider.CategoryNameProvider
import com.google.gson.Gson
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// Koin definition bodies for the prompts selection, settings and HTML banner modules.

internal val promptsSelectionConfigAdapterDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    PropmtsSelectionConfigAdapter(
        scope.get<ConfigManager>(),
        scope.get<DefaultPromptsProvider>()
    )
}

/**
 * Arguments are positional, so their order must match the PromptsViewModel constructor exactly.
 * The final untyped scope.get() lets Kotlin infer the requested type from the eighth constructor
 * parameter, so changing that parameter's declared type silently changes what Koin looks up.
 */
internal val promptsViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    PromptsViewModel(
        scope.get<AnalyticInteractor>(),
        scope.get<LoadPromptsUseCase>(),
        scope.get<AddToFavoritesUseCase>(),
        scope.get<RemoveFromFavoritesUseCase>(),
        scope.get<SaveMarkedCategoryShownUseCase>(),
        scope.get<CheckMarkedCategoryShownUseCase>(),
        scope.get<DispatcherProvider>(),
        scope.get()
    )
}

/**
 * The provider is built from the Context in the scope. LoadPromptsUseCaseImpl later asks for
 * CategoryNameProvider, not for this class, so the lookup succeeds only if the result is
 * registered under that interface type.
 */
internal val categoryNameProviderDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    CategoryNameProviderImpl(
        scope.get<Context>()
    )
}

/**
 * Unlike PromptsViewModel, this view model also takes LoadFavoritesUseCase and BillingInteractor
 * but neither of the category-shown use cases. Its last argument is again inferred from the eighth
 * constructor parameter's type.
 */
internal val searchViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    SearchViewModel(
        scope.get<AnalyticInteractor>(),
        scope.get<LoadPromptsUseCase>(),
        scope.get<LoadFavoritesUseCase>(),
        scope.get<AddToFavoritesUseCase>(),
        scope.get<RemoveFromFavoritesUseCase>(),
        scope.get<BillingInteractor>(),
        scope.get<DispatcherProvider>(),
        scope.get()
    )
}

/**
 * Resolving this loader also resolves LoadPromptsUseCase, and with it the whole prompt loading
 * chain: config adapter, Gson, sort use case, storage and category name provider. A missing link
 * anywhere in that chain fails here too.
 */
internal val loadFavoritesUseCaseDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    LoadFavoritesUseCaseImpl(
        scope.get<ChatsPreferencesStorage>(),
        scope.get<LoadPromptsUseCase>(),
        scope.get<Gson>()
    )
}

/**
 * Add and remove take the same two dependencies, the chats preferences storage and Gson. Whether
 * they receive the same instances depends on how those types are registered.
 */
internal val addToFavoritesUseCaseDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    AddToFavoritesUseCaseImpl(
        scope.get<ChatsPreferencesStorage>(),
        scope.get<Gson>()
    )
}

/**
 * The use case has no dependencies. LoadPromptsUseCaseImpl requests it by this concrete class
 * rather than by an interface, so it must be registered under SortFavoritesUseCase itself.
 */
internal val sortFavoritesUseCaseDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    SortFavoritesUseCase()
}

/**
 * This mirrors addToFavoritesUseCaseDefinition, so a change to one pair of dependencies usually
 * belongs in both.
 */
internal val removeFromFavoritesUseCaseDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    RemoveFromFavoritesUseCaseImpl(
        scope.get<ChatsPreferencesStorage>(),
        scope.get<Gson>()
    )
}

/**
 * The loader combines the config adapter built by promptsSelectionConfigAdapterDefinition with
 * Gson, the sort use case, the storage and category names. Its five arguments are positional and
 * must stay in constructor order.
 */
internal val loadPromptsUseCaseDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    LoadPromptsUseCaseImpl(
        scope.get<PropmtsSelectionConfigAdapter>(),
        scope.get<Gson>(),
        scope.get<SortFavoritesUseCase>(),
        scope.get<ChatsPreferencesStorage>(),
        scope.get<CategoryNameProvider>()
    )
}

/**
 * Only the chats preferences storage is needed to record that a marked category was shown.
 */
internal val saveMarkedCategoryShownUseCaseDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    SaveMarkedCategoryShownUseCaseImpl(
        scope.get<ChatsPreferencesStorage>()
    )
}

/**
 * The first argument comes from androidApplication(), which needs the Android application
 * registered in Koin. The eleventh is found by the qualifier "versionProvider" with its type
 * inferred from that constructor parameter, so the name and the type must both match the
 * registration. The last argument is untyped and inferred from the thirteenth parameter.
 */
internal val optionsViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    OptionsViewModel(
        scope.androidApplication(),
        scope.get<AnalyticInteractor>(),
        scope.get<DispatcherProvider>(),
        scope.get<BillingInteractor>(),
        scope.get<GetNewUserUseCase>(),
        scope.get<GetQonversionIdUseCase>(),
        scope.get<GdprInteractor>(),
        scope.get<KeyboardLatinLayoutInteractor>(),
        scope.get<FirebaseConfigPreferencesStorage>(),
        scope.get<ResourceProvider>(),
        scope.get(named("versionProvider")),
        scope.get<IGoogleMobileAdsConsentManager>(),
        scope.get()
    )
}

/**
 * All four dependencies are requested by type. The preview mapper is the stateless object built by
 * keyboardThemePreviewToUiMapperDefinition.
 */
internal val keyboardThemeGalleryViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    KeyboardThemeGalleryViewModel(
        scope.get<DispatcherProvider>(),
        scope.get<KeyboardThemeInteractor>(),
        scope.get<AnalyticInteractor>(),
        scope.get<KeyboardThemePreviewToUiMapper>()
    )
}

/**
 * The third argument is looked up by the qualifier "keyboardLatinLayoutItemUiMapper" rather than
 * by type alone. The mapper from keyboardLatinLayoutItemUiMapperDefinition must be registered
 * under that exact name or resolution fails.
 */
internal val keyboardLatinLayoutViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    KeyboardLatinLayoutViewModel(
        scope.get<DispatcherProvider>(),
        scope.get<KeyboardLatinLayoutInteractor>(),
        scope.get(named("keyboardLatinLayoutItemUiMapper"))
    )
}

/**
 * This and the next few mapper definitions take no dependencies and return a new instance whenever
 * the lambda runs. Whether that happens once or on each request depends on how they are
 * registered.
 */
internal val keyboardLatinLayoutDataMapperDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    KeyboardLatinLayoutDataMapper()
}

internal val keyboardThemePreviewToUiMapperDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    KeyboardThemePreviewToUiMapper()
}

internal val keyboardLatinLayoutItemUiMapperDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    KeyboardLatinLayoutItemUiMapper()
}

internal val htmlDataMapperDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    HtmlDataMapper()
}

/**
 * The interactor wraps the banner data source, which itself holds the BannerDataMapper. Resolving
 * it therefore builds that two-step chain first.
 */
internal val webViewEventInteractorDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    WebViewEventInteractorImpl(
        scope.get<BannerDataDataSource>()
    )
}

/**
 * component1<String>() reads the first value passed at injection time as a String, for example get
 * { parametersOf(id) } with a String id, and that value becomes the first constructor argument.
 * With no parameters, or a non-String first value, creation fails. The other fourteen arguments
 * come from the scope in constructor order, the last one inferred from its parameter type.
 */
internal val htmlBannerViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    HtmlBannerViewModel(
        parametersHolder.component1<String>(),
        scope.get<DispatcherProvider>(),
        scope.get<BannerDataMapper>(),
        scope.get<UriToProductIdMapper>(),
        scope.get<UriProductToBannerIdMapper>(),
        scope.get<UriToHtmlBannerStatisticEventMapper>(),
        scope.get<UriToLinkMapper>(),
        scope.get<HtmlDataMapper>(),
        scope.get<IHtmlBannerInteractor>(),
        scope.get<WebViewEventInteractor>(),
        scope.get<AnalyticInteractor>(),
        scope.get<BillingInteractor>(),
        scope.get<ExceptionsEmitter>(),
        scope.get<ResourceProvider>(),
        scope.get()
    )
}

/**
 * The data source shares its mapper type with HtmlBannerViewModel, which also requests
 * BannerDataMapper.
 */
internal val bannerDataDataSourceDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    BannerDataDataSourceImpl(
        scope.get<BannerDataMapper>()
    )
}

internal val resourceProviderDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    // Requires the Android application to be registered in Koin
    scope.androidApplication()
    ResourceProviderImpl()
}

/**
 * Generic type arguments are erased, so Koin cannot tell observers of different element types
 * apart. This definition always creates the observer with Any as its element type.
 */
internal val singleBufferedEventObserverDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    SingleBufferedEventObserverImpl<Any>()
}

/**
 * The URI mappers here and below have no dependencies and are requested by type only by
 * HtmlBannerViewModel.
 */
internal val uriToProductIdMapperDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    UriToProductIdMapper()
}

internal val uriToLinkMapperDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    UriToLinkMapper()
}

/**
 * BannerDataMapper is requested both by BannerDataDataSourceImpl and by HtmlBannerViewModel.
 */
internal val bannerDataMapperDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    BannerDataMapper()
}

internal val uriToHtmlBannerStatisticEventMapperDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    UriToHtmlBannerStatisticEventMapper()
}

/**
 * Like the other URI mappers, this has no constructor arguments, so it can be resolved without any
 * other definition loaded.
 */
internal val uriProductToBannerIdMapperDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    UriProductToBannerIdMapper()
}
