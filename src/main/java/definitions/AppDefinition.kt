/*
 * Builds the Koin dependency picked by the id given at construction: invoke branches on
 * definitionId and resolves each constructor argument from the calling scope. Most arguments are
 * looked up by type, and the banner providers by name. Branches with a constructor call make a new
 * object each time invoke runs, while the two mapper branches return the referenced object itself.
 * Whether Koin then reuses a result depends on how the definition is registered.
 */
package definitions

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserverImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.AnalyticsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.billing.SecurityBilling
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.AITuneRemoteConfigDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation.HtmlBannerDbDatasourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.billing.ProductDetailsDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasedetails.PurchaseDetailsMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.DefaultEnterBannerConfigProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.DefaultEnterBannerIdProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.DefaultPriceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.inapp.DefaultItemPriceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.purchase.PurchaseRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.banner_config.BannerConfigInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing.BillingInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing.PurchaseInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.FetchConfigUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.RemoteConfigInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.license.LicenseCheckerHelperImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.consent.GoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.HtmlBannerNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.KeyboardNavigatorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.OnboardingNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.SplashNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.use_cases.ResetChatInAppReviewUseCase

import com.google.android.vending.licensing.callback.MyLicenseCheckerCallback
import com.google.gson.GsonBuilder

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition body of the app-wide modules (KoinModuleLambda cases 15 to 17); [definitionId]
 * selects which dependency is built. Any id outside 0..28 builds a SecurityBilling.
 */
class AppDefinition(val definitionId: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * For example, definitionId 8 returns a new DefaultPriceProvider on every call. Id 13 returns
     * a DefaultEnterBannerConfigProvider whose price provider is fetched from the scope by name.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (definitionId) {
        // Each untyped scope.get() takes its type from the constructor parameter it fills, so
        // resolution fails with an exception when no definition of that type is reachable from the
        // scope.
        0 -> PurchaseInteractorImpl(scope.get())
        1 -> AppInfoDataRepositoryImpl(scope.get(), scope.get())
        2 -> FetchConfigUseCase(scope.get())
        3 -> BillingInteractorImpl(scope.get())
        // The qualifiers must match the names of ids 13, 8 and 5 as KoinModuleLambda registers them.
        4 -> BannerConfigInteractorImpl(
            scope.get(named("defaultEnterBannerConfigProvider")),
            scope.get(named("defaultPriceProvider")),
            scope.get(named("defaultItemPriceProvider")),
            scope.get(), scope.get(), scope.get(),
        )
        // Ids 5 and 8 build providers with no arguments, so they never touch the scope.
        5 -> DefaultItemPriceProvider()
        6 -> RemoteConfigInteractorImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        7 -> SplashNavigator(scope.get())
        8 -> DefaultPriceProvider()
        // androidContext() reads the context Koin was started with and throws when none was set;
        // ids 9, 12, 13, 16 and 25 all depend on it.
        9 -> AppVersionProviderImpl(scope.androidContext())
        // No constructor call here: the mapper is returned as the referenced object, the same
        // instance on every invoke.
        10 -> PurchaseDetailsMapper
        11 -> ProductDetailsDataMapper
        12 -> DefaultEnterBannerIdProvider(scope.androidContext())
        // Shares the defaultPriceProvider name with id 4, so both receive whatever is bound under
        // that name rather than a provider made here.
        13 -> DefaultEnterBannerConfigProvider(scope.androidContext(), scope.get(named("defaultPriceProvider")))
        // Typed with Any, so this observer accepts events of every type.
        14 -> SingleBufferedEventObserverImpl<Any>()
        15 -> HtmlBannerDbDatasourceImpl(scope.get())
        16 -> ResourceProvider(scope.androidContext())
        17 -> DispatcherProviderImpl()
        18 -> PurchaseRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get())
        19 -> OnboardingNavigator()
        // androidApplication() needs the started context to be the Application and throws
        // otherwise; ids 20 and 27 depend on it.
        20 -> GoogleMobileAdsConsentManager(scope.androidApplication())
        21 -> HtmlBannerNavigator(scope.get())
        22 -> KeyboardNavigatorImpl()
        23 -> ResetChatInAppReviewUseCase(scope.get())
        // The callback's helper field a is lateinit and is not set here, so a licence result
        // reaching the callback before a is assigned throws UninitializedPropertyAccessException.
        24 -> MyLicenseCheckerCallback()
        // A new helper, with its own checker, for each view model that asks.
        25 -> LicenseCheckerHelperImpl(scope.androidContext(), scope.get(), scope.get())
        26 -> AITuneRemoteConfigDataSourceImpl(scope.get())
        27 -> AnalyticsManager(scope.androidApplication(), scope.get())
        // serializeNulls makes null fields appear as explicit JSON nulls.
        28 -> GsonBuilder().serializeNulls().create()
        else -> SecurityBilling()
    }
}
