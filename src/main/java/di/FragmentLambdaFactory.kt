/*
 * Builds the objects a Koin graph hands out, plus three small helper functions, all behind one
 * two-argument function whose branch is fixed by the constructor index. For definition branches,
 * the first argument is the resolving Koin Scope and the second is the ParametersHolder. Both are
 * cast on entry, so a caller passing other types gets a ClassCastException before anything is
 * built. Many branches resolve other definitions through scope.get, so those definitions must be
 * registered in the same graph. For example, the DAO branches read from a resolved
 * DatabaseManager, the theme interactor looks up three mappers by string qualifier, and the review
 * and network objects need the adapters, managers and interceptors they ask for. The index is the
 * only state, and it is read on every call.
 */
package di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.config.InAppReviewConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.NetworkCheckInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.ProxyHeaderInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.TimeoutInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.banner.BannerRemoteProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.openai.OpenAIApiProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardMode
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyVariation
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts.TtsManagerImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManagerImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.DatabaseManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardThemeDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl.KeyboardThemeDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl.KeyboardThemeDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper.KeyboardThemeDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper.KeyboardThemePreviewDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper.KeyboardThemeToConfigFileMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.providers.CurrentTimeProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.providers.VersionProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.impl.PromptProcessorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider.impl.DefaultPromptsProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.main.MainRouter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider

import android.content.Context

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson

import java.util.Locale

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Shared body of the Koin definition lambdas and a few other two-argument lambdas;
 * [index] selects which one runs.
 */
class FragmentLambdaFactory(val index: Int) : (Any?, Any?) -> Any? {

    /**
     * The result type is Any?, so whoever registers this lambda must cast the result to the
     * declared definition type. Indexes 0 to 28 have their own branch, and every other value is
     * handled by the else branch at the end.
     */
    override fun invoke(_this: Any?, factoryContext: Any?): Any? = when (index) {
        0 -> {
            val scope = _this as Scope
            // The ParametersHolder is cast in every definition branch but never read, so no branch
            // uses injected parameters. The cast only checks the argument's type.
            factoryContext as ParametersHolder
            // androidContext() fails if the Koin application was started without an Android
            // context. The same applies to branches 2, 8, 13 and 18.
            TtsManagerImpl(context = scope.androidContext())
        }

        1 -> {
            _this as Scope
            factoryContext as ParametersHolder
            ConfigManagerImpl()
        }

        2 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            DatabaseManager(context = scope.androidContext())
        }

        3 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            // Branches 3 to 7 each return one DAO property of the resolved DatabaseManager.
            // Whether they share one database object depends on how the DatabaseManager definition
            // is registered.
            scope.get<DatabaseManager>().htmlBannerDao
        }

        4 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            scope.get<DatabaseManager>().keyboardThemeDao
        }

        5 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            scope.get<DatabaseManager>().purchaseHistoryDao
        }

        6 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            scope.get<DatabaseManager>().purchaseDetailsDao
        }

        7 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            scope.get<DatabaseManager>().keyboardLatinLayoutDao
        }

        8 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            KeyboardThemeDataSourceImpl(context = scope.androidContext())
        }

        9 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            // The KeyboardThemeDao resolved by type here must be registered somewhere in the
            // graph, for example through the keyboardThemeDao property returned by branch 4.
            KeyboardThemeDbDataSourceImpl(keyboardThemeDao = scope.get<KeyboardThemeDao>())
        }

        10 -> {
            _this as Scope
            factoryContext as ParametersHolder
            KeyboardThemePreviewDataMapper()
        }

        11 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            KeyboardThemeDataMapper(gson = scope.get<Gson>())
        }

        12 -> {
            _this as Scope
            factoryContext as ParametersHolder
            KeyboardThemeToConfigFileMapper()
        }

        13 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            // The three mappers are looked up by string qualifier rather than by type, with the
            // type inferred from each constructor parameter. A qualifier that does not match the
            // one used at registration fails at runtime, not at compile time.
            KeyboardThemeInteractor(
                context = scope.androidContext(),
                configFileMapper = scope.get(named("keyboardThemeToConfigFileMapper")),
                dbDataSource = scope.get<KeyboardThemeDbDataSource>(),
                dataSource = scope.get<KeyboardThemeDataSource>(),
                preferencesStorage = scope.get<AppPreferencesStorage>(),
                themeMapper = scope.get(named("keyboardThemeDataMapper")),
                resourceProvider = scope.get<ResourceProvider>(),
                previewMapper = scope.get(named("keyboardThemePreviewDataMapper"))
            )
        }

        14 -> {
            _this as Scope
            factoryContext as ParametersHolder
            CurrentTimeProvider()
        }

        15 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            // Unlike the branches that call androidContext(), this branch and branch 17 resolve
            // Context by type through scope.get. So a Context definition must exist in the scope.
            VersionProvider(context = scope.get<Context>())
        }

        16 -> {
            _this as Scope
            factoryContext as ParametersHolder
            // This branch names an object rather than calling a constructor, so every call returns
            // that same instance whatever the registration kind.
            PromptProcessorImpl
        }

        17 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            DefaultPromptsProviderImpl(appContext = scope.get<Context>())
        }

        18 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            MainRouter(context = scope.androidContext())
        }

        // Returns true when the two arguments differ by equals(). For example, (1, 2) gives true,
        // ("a", "a") gives false and (null, null) gives false.
        19 -> factoryContext != _this

        // Appends the locale as a lang query parameter using Locale.toString(). For example,
        // "terms" with Locale.US gives "terms?lang=en_US". Both casts fail if the arguments are
        // not a String and a Locale.
        20 -> {
            val uri = _this as String
            val locale = factoryContext as Locale
            "$uri?lang=$locale"
        }

        21 -> {
            val mode = _this as KeyboardMode
            val variation = factoryContext as KeyVariation
            // The NUMERIC, PHONE and PHONE2 modes give false for any variation. Every other mode
            // gives true unless the variation is PASSWORD or EMAIL_ADDRESS, so any other mode
            // paired with EMAIL_ADDRESS gives false.
            when (mode) {
                KeyboardMode.NUMERIC, KeyboardMode.PHONE, KeyboardMode.PHONE2 -> false
                else -> variation != KeyVariation.PASSWORD && variation != KeyVariation.EMAIL_ADDRESS
            }
        }

        22 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            InAppReviewConfigAdapter(configManager = scope.get<ConfigManager>())
        }

        23 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            val context = scope.get<Context>()
            // Prefer the application context when one is available
            val applicationContext: Context? = context.applicationContext
            // The nullable declaration lets the elvis fall back to the resolved context when
            // applicationContext returns null. The ReviewManager created here is the type that
            // branch 24 resolves.
            ReviewManagerFactory.create(applicationContext ?: context)
        }

        24 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            // All four collaborators are resolved by type. The InAppReviewConfigAdapter is what
            // branch 22 builds, and that adapter in turn needs a ConfigManager, such as the
            // ConfigManagerImpl from branch 1.
            InAppReviewManager(
                reviewManager = scope.get<ReviewManager>(),
                appPreferencesStorage = scope.get<AppPreferencesStorage>(),
                inAppReviewConfigAdapter = scope.get<InAppReviewConfigAdapter>(),
                chatsPreferencesStorage = scope.get<ChatsPreferencesStorage>()
            )
        }

        25 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            // The OpenAI provider gets the timeout and proxy-header interceptors but not
            // NetworkCheckInterceptor. Only the banner provider in the else branch receives that
            // one.
            OpenAIApiProvider(
                timeoutInterceptor = scope.get<TimeoutInterceptor>(),
                headerInterceptor = scope.get<ProxyHeaderInterceptor>()
            )
        }

        26 -> {
            _this as Scope
            factoryContext as ParametersHolder
            NetworkCheckInterceptor()
        }

        27 -> {
            _this as Scope
            factoryContext as ParametersHolder
            TimeoutInterceptor()
        }

        28 -> {
            val scope = _this as Scope
            factoryContext as ParametersHolder
            // Among the three interceptor branches, this is the only one with a dependency: it
            // resolves AppPreferencesStorage from the scope.
            ProxyHeaderInterceptor(appPreferencesStorage = scope.get<AppPreferencesStorage>())
        }

        else -> {
            // This branch handles index 29 and any other unmatched value, including negatives. So
            // a wrong index yields a BannerRemoteProvider instead of an error, as long as the
            // arguments pass the casts.
            val scope = _this as Scope
            factoryContext as ParametersHolder
            BannerRemoteProvider(
                networkCheckInterceptor = scope.get<NetworkCheckInterceptor>()
            )
        }
    }
}
