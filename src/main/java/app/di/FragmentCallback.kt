/*
 * Bundles many small two-argument functions into one class: the id field picks a branch in invoke,
 * and each branch either builds one object or runs a helper step. For most ids the first argument
 * is a Koin Scope, from which the branch reads the Android context or resolves its dependencies
 * with get(), and the second argument is ignored. Ids 0, 17, 19, 21, 22, 24 and 25 ignore both
 * arguments and return a new mapper. Ids 11 and 12 are fold steps over coroutine context elements,
 * and ids 13 and 14 look up a kotlinx.serialization serializer for a generic class. Each branch
 * casts its arguments unchecked, so passing the wrong types throws ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.mapper.CompletionDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.banner.BannerRemoteProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.HtmlBannerPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.BannerConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveNewUserUsesCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.GetNewUserUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.GetQonversionIdUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.SaveNewUserUsesCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl.SaveQonversionIdUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerRemoteDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ABTestRemoteConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ABTestRemoteConfigDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.InappReviewConfigDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation.HtmlBannerRemoteDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation.PurchaseHistoryRecordDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.banerdata.BannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.banerdata.HtmlDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.htmlbanner.HtmlBannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.htmlbanner.HtmlBannerRemoteMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory.PurchaseHistoryRecordMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory.PurchaseHistoryRecordRemoteMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.htmlbanner.HtmlBannerRepositoryImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.repository.AnalyticsComponent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.HtmlBannerRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.abtest.ABTestInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner.HtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseHistoryDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider

import android.content.Context

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Shared two-argument function; [id] selects which definition or helper it runs.
 */
class FragmentCallback(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Any id outside 0 to 28, negative ones included, falls through to the else branch and builds
     * an HtmlBannerInteractor instead of failing.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> CompletionDataMapper()
            1 -> {
                val scope = first as Scope
                // The keyboard storage receives two preference files, its own private keyboard
                // file and the default file opened below, in that constructor order.
                val sharedPreferences = scope.androidContext().getSharedPreferences(
                    "android_keyboard_pref_file",
                    Context.MODE_PRIVATE
                )
                val context = scope.androidContext()
                // Same file as the default shared preferences of the app
                val defaultPreferences = context.getSharedPreferences(
                    context.packageName + "_preferences",
                    Context.MODE_PRIVATE
                )
                KeyboardPreferencesStorage(sharedPreferences, defaultPreferences)
            }
            // Ids 2 to 5 follow one pattern, each wrapping its own private preferences file by
            // name; renaming a file here leaves previously saved values behind in the old file,
            // unreachable from the new storage.
            2 -> {
                val scope = first as Scope
                AppPreferencesStorage(
                    scope.androidContext().getSharedPreferences(
                        "android_app_pref_file", Context.MODE_PRIVATE
                    )
                )
            }
            3 -> {
                val scope = first as Scope
                FirebaseConfigPreferencesStorage(
                    scope.androidContext().getSharedPreferences(
                        "android_firebase_pref_file", Context.MODE_PRIVATE
                    )
                )
            }
            4 -> {
                val scope = first as Scope
                ChatsPreferencesStorage(
                    scope.androidContext().getSharedPreferences(
                        "android_chats_pref_file", Context.MODE_PRIVATE
                    )
                )
            }
            5 -> {
                val scope = first as Scope
                HtmlBannerPreferencesStorage(
                    scope.androidContext().getSharedPreferences(
                        "android_html_banner_pref_file", Context.MODE_PRIVATE
                    )
                )
            }
            6 -> {
                val scope = first as Scope
                GdprInteractor(scope.androidApplication(), scope.get<ResourceProvider>())
            }
            7 -> {
                val scope = first as Scope
                // Ids 7 to 9 each work through an AppPreferencesStorage resolved from the scope,
                // so that type must be resolvable or get() throws.
                GetNewUserUseCaseImpl(scope.get<AppPreferencesStorage>())
            }
            8 -> {
                val scope = first as Scope
                SaveNewUserUsesCaseImpl(scope.get<AppPreferencesStorage>())
            }
            9 -> {
                val scope = first as Scope
                GetQonversionIdUseCaseImpl(scope.get<AppPreferencesStorage>())
            }
            10 -> {
                val scope = first as Scope
                // The storage is resolved but not passed on
                scope.get<AppPreferencesStorage>()
                SaveQonversionIdUseCaseImpl()
            }
            11 -> {
                // Fold step that renders a context as text: with an empty accumulator the element
                // is taken as is, otherwise it is appended after a comma, so folding A then B
                // gives "A" and then "A, B".
                val acc = first as String
                val element = second as CoroutineContext.Element
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            12 -> {
                // Adds element to acc, keeping the continuation interceptor last
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Removing the element's key first means a new element replaces an old one with
                // the same key instead of appearing twice.
                val left = acc.minusKey(element.key)
                // If nothing else remains, the element alone is the whole resulting context.
                if (left === EmptyCoroutineContext) {
                    element
                } else {
                    val stdlibNotBuggy = left[ContinuationInterceptor]
                    // Without an interceptor in what remains, the element is simply added on the
                    // right.
                    if (stdlibNotBuggy == null) {
                        CombinedContext(left, element)
                    } else {
                        // The interceptor is taken out and added back as the rightmost element;
                        // for example [Job, Dispatcher] plus Name becomes ((Job, Name),
                        // Dispatcher), and [Dispatcher] plus Name becomes (Name, Dispatcher).
                        val newLeft = left.minusKey(ContinuationInterceptor)
                        if (newLeft === EmptyCoroutineContext) {
                            CombinedContext(element, stdlibNotBuggy)
                        } else {
                            CombinedContext(CombinedContext(newLeft, element), stdlibNotBuggy)
                        }
                    }
                }
            }
            13 -> {
                val kClass = first as KClass<Any>
                val args = second as List<KType>
                // Builds one serializer per type argument from an empty module, so no contextual
                // or polymorphic registrations are consulted; true requests failure when an
                // argument has no serializer.
                val list = EmptySerializersModule().serializersForParameters(args, true)!!
                // Returns null when the class itself has no serializer; the lambda reads args[0],
                // so it relies on at least one type argument being present whenever it runs.
                kClass.parametrizedSerializerOrNull(list) { args[0].classifier }
            }
            14 -> {
                val kClass = first as KClass<Any>
                val args = second as List<KType>
                val list = EmptySerializersModule().serializersForParameters(args, true)!!
                // Same lookup as id 13, then wraps the result so it also accepts null values; a
                // failed lookup stays null through the safe call.
                kClass.parametrizedSerializerOrNull(list) { args[0].classifier }?.nullable
            }
            15 -> {
                val scope = first as Scope
                // Ids 15 and 16 both build remote config readers over the ConfigManager resolved
                // from the scope.
                InappReviewConfigDataSourceImpl(scope.get<ConfigManager>())
            }
            16 -> {
                val scope = first as Scope
                ABTestRemoteConfigDataSourceImpl(scope.get<ConfigManager>())
            }
            17 -> HtmlBannerDataMapper()
            18 -> {
                val scope = first as Scope
                // Arguments go in the order local source, remote source, mapper, version provider;
                // any of the four missing from the scope makes get() throw.
                HtmlBannerRepositoryImpl(
                    scope.get<HtmlBannerDbDataSource>(),
                    scope.get<HtmlBannerRemoteDataSource>(),
                    scope.get<HtmlBannerDataMapper>(),
                    scope.get<AppVersionProvider>()
                )
            }
            19 -> HtmlBannerRemoteMapper()
            20 -> {
                val scope = first as Scope
                // Pairs the remote banner provider with an HtmlBannerRemoteMapper, the same type
                // that id 19 creates.
                HtmlBannerRemoteDataSourceImpl(
                    scope.get<BannerRemoteProvider>(),
                    scope.get<HtmlBannerRemoteMapper>()
                )
            }
            21 -> BannerDataMapper()
            22 -> HtmlDataMapper()
            23 -> {
                val scope = first as Scope
                // Purchase history records are read through the DAO resolved from the scope.
                PurchaseHistoryRecordDbDataSourceImpl(scope.get<PurchaseHistoryDao>())
            }
            24 -> PurchaseHistoryRecordMapper()
            25 -> PurchaseHistoryRecordRemoteMapper()
            26 -> {
                val scope = first as Scope
                // Dependencies are resolved one by one as each get() runs: app info, banner config
                // and billing first, then purchase, HTML banner repository and the save new user
                // use case.
                val appInfoDataRepository: AppInfoDataRepository = scope.get()
                val bannerConfigInteractor: BannerConfigInteractor = scope.get()
                val billingInteractor: BillingInteractor = scope.get()
                SplashInteractor(
                    appInfoDataRepository,
                    bannerConfigInteractor,
                    billingInteractor,
                    scope.get<PurchaseRepository>(),
                    scope.get<HtmlBannerRepository>(),
                    scope.get<SaveNewUserUsesCase>(),
                )
            }
            27 -> {
                val scope = first as Scope
                // Combines both preference storage types, the ones ids 2 and 3 build, with the
                // remote A/B config source and the app version provider.
                ABTestInteractorImpl(
                    scope.get<AppPreferencesStorage>(),
                    scope.get<FirebaseConfigPreferencesStorage>(),
                    scope.get<ABTestRemoteConfigDataSource>(),
                    scope.get<AppVersionProvider>()
                )
            }
            28 -> {
                val scope = first as Scope
                // Analytics events go through the AnalyticsComponent resolved from the scope.
                AnalyticInteractor(scope.get<AnalyticsComponent>())
            }
            else -> {
                val scope = first as Scope
                // Shares HtmlBannerRepository, PurchaseRepository and BillingInteractor with the
                // splash branch of id 26, and also takes both preference storages and the resource
                // provider.
                HtmlBannerInteractor(
                    scope.get<HtmlBannerRepository>(),
                    scope.get<PurchaseRepository>(),
                    scope.get<ResourceProvider>(),
                    scope.get<BillingInteractor>(),
                    scope.get<AppPreferencesStorage>(),
                    scope.get<FirebaseConfigPreferencesStorage>()
                )
            }
        }
    }
}
