package featuredefinitions

import app.di2.addToFavoritesUseCaseDefinition
import app.di2.bannerDataDataSourceDefinition
import app.di2.bannerDataMapperDefinition
import app.di2.categoryNameProviderDefinition
import app.di2.htmlBannerViewModelDefinition
import app.di2.htmlDataMapperDefinition
import app.di2.keyboardLatinLayoutDataMapperDefinition
import app.di2.keyboardLatinLayoutItemUiMapperDefinition
import app.di2.keyboardLatinLayoutViewModelDefinition
import app.di2.keyboardThemeGalleryViewModelDefinition
import app.di2.keyboardThemePreviewToUiMapperDefinition
import app.di2.loadFavoritesUseCaseDefinition
import app.di2.loadPromptsUseCaseDefinition
import app.di2.optionsViewModelDefinition
import app.di2.promptsSelectionConfigAdapterDefinition
import app.di2.promptsViewModelDefinition
import app.di2.removeFromFavoritesUseCaseDefinition
import app.di2.resourceProviderDefinition
import app.di2.saveMarkedCategoryShownUseCaseDefinition
import app.di2.searchViewModelDefinition
import app.di2.singleBufferedEventObserverDefinition
import app.di2.sortFavoritesUseCaseDefinition
import app.di2.uriProductToBannerIdMapperDefinition
import app.di2.uriToHtmlBannerStatisticEventMapperDefinition
import app.di2.uriToLinkMapperDefinition
import app.di2.uriToProductIdMapperDefinition
import app.di2.webViewEventInteractorDefinition

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definition bodies of app/di2/ModuleDefinition.kt, by the index KoinModuleLambda registers
 * each under (the order they stand in that file).
 */
@Suppress("FunctionName")
fun FeatureDefinition(index: Int): (Scope, ParametersHolder) -> Any = listOf(
    promptsSelectionConfigAdapterDefinition, promptsViewModelDefinition, categoryNameProviderDefinition,
    searchViewModelDefinition, loadFavoritesUseCaseDefinition, addToFavoritesUseCaseDefinition,
    sortFavoritesUseCaseDefinition, removeFromFavoritesUseCaseDefinition, loadPromptsUseCaseDefinition,
    saveMarkedCategoryShownUseCaseDefinition, optionsViewModelDefinition, keyboardThemeGalleryViewModelDefinition,
    keyboardLatinLayoutViewModelDefinition, keyboardLatinLayoutDataMapperDefinition,
    keyboardThemePreviewToUiMapperDefinition, keyboardLatinLayoutItemUiMapperDefinition, htmlDataMapperDefinition,
    webViewEventInteractorDefinition, htmlBannerViewModelDefinition, bannerDataDataSourceDefinition,
    resourceProviderDefinition, singleBufferedEventObserverDefinition, uriToProductIdMapperDefinition,
    uriToLinkMapperDefinition, bannerDataMapperDefinition, uriToHtmlBannerStatisticEventMapperDefinition,
    uriProductToBannerIdMapperDefinition,
)[index]
