/*
 * Dispatches on an index fixed at construction to one of several unrelated jobs: registering Koin
 * definitions into a Module, tuning Firebase Remote Config or kotlinx.serialization builders, or
 * returning an edited copy of a view-state data class. A caller picks the job once by constructing
 * with an index, then passes the single argument that branch expects. Each branch casts that
 * argument unchecked, so a value of the wrong type throws ClassCastException. Module branches
 * register definitions built by KoinDefinitionDispatcher under their own indices, so each
 * dispatcher index must match the type it is cast to. State branches return a new copy, setup
 * branches change the builder or module they receive, and both kinds return Unit unless they
 * produce a copy.
 */
package app.setup

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.config.InAppReviewConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatItemUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation.KeyboardSetupViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.OptionsViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.HtmlBannerViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.ext.Extension
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardExtension
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.composer.Appender
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.composer.Composer
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.gestures.SwipeGesture
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts.TtsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.DatabaseManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.HtmlBannerDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardLatinLayoutDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardThemeDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseHistoryDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.PromptProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider.DefaultPromptsProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.main.MainRouter
import di.FragmentLambdaFactory as KoinDefinitionDispatcher
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Function object whose behaviour is selected by [caseIndex]: Koin module setup,
 * view state updates and serializer configuration.
 */
class AppSetupLambda(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The view model argument is ignored and the instance always selects case 10, the
     * typing-progress filter.
     */
    constructor(model: ChatViewModel) : this(10)

    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // The when is the whole method and every branch returns. Any index not listed, including
        // negatives and values above 28, falls into else and registers the in-app review
        // definitions.
        when (caseIndex) {
            0 -> {
                o as Int
                // Each call builds a fresh pointer object, so no two callers share one.
                return SwipeGesture.Detector.GesturePointer()
            }

            1 -> {
                val module = o as Module
                // As a factory, Koin builds a new TtsManager for every request instead of reusing
                // one.
                module.factory(definition = KoinDefinitionDispatcher(0) as Definition<TtsManager>)
                return Unit
            }

            2 -> {
                val builder = o as FirebaseRemoteConfigSettings.Builder
                // 3600 seconds is one hour, the shortest interval allowed between remote config
                // fetches.
                builder.minimumFetchIntervalInSeconds = 3600L
                return Unit
            }

            3 -> {
                val module = o as Module
                // As a single, one ConfigManager lives for the lifetime of the Koin container and
                // every injection point shares it.
                module.single(definition = KoinDefinitionDispatcher(1) as Definition<ConfigManager>)
                return Unit
            }

            4 -> {
                val module = o as Module
                // The database manager and all five DAOs are singletons, so each injection point
                // receives the same instance of its type.
                module.single(definition = KoinDefinitionDispatcher(2) as Definition<DatabaseManager>)
                module.single(definition = KoinDefinitionDispatcher(3) as Definition<HtmlBannerDao>)
                module.single(definition = KoinDefinitionDispatcher(4) as Definition<KeyboardThemeDao>)
                module.single(definition = KoinDefinitionDispatcher(5) as Definition<PurchaseHistoryDao>)
                module.single(definition = KoinDefinitionDispatcher(6) as Definition<PurchaseDetailsDao>)
                module.single(definition = KoinDefinitionDispatcher(7) as Definition<KeyboardLatinLayoutDao>)
                return Unit
            }

            5 -> {
                val module = o as Module
                module.factory(definition = KoinDefinitionDispatcher(8) as Definition<KeyboardThemeDataSource>)
                module.factory(definition = KoinDefinitionDispatcher(9) as Definition<KeyboardThemeDbDataSource>)
                // The three DataMapper factories share one declared type, so these names are the
                // only way to tell them apart; an injection must use the matching name to get the
                // intended mapper.
                module.factory(
                    named("keyboardThemePreviewDataMapper"),
                    KoinDefinitionDispatcher(10) as Definition<DataMapper<*, *>>
                )
                module.factory(
                    named("keyboardThemeDataMapper"),
                    KoinDefinitionDispatcher(11) as Definition<DataMapper<*, *>>
                )
                module.factory(
                    named("keyboardThemeToConfigFileMapper"),
                    KoinDefinitionDispatcher(12) as Definition<DataMapper<*, *>>
                )
                // The interactor is a single while the data sources and mappers above are
                // factories, so it keeps one set of dependencies for its whole lifetime.
                module.single(definition = KoinDefinitionDispatcher(13) as Definition<KeyboardThemeInteractor>)
                return Unit
            }

            6 -> {
                val module = o as Module
                // Both providers share the DataProvider type, so the names "currentTimeProvider"
                // and "versionProvider" select between them at injection.
                module.factory(
                    named("currentTimeProvider"),
                    KoinDefinitionDispatcher(14) as Definition<DataProvider<*>>
                )
                module.factory(
                    named("versionProvider"),
                    KoinDefinitionDispatcher(15) as Definition<DataProvider<*>>
                )
                return Unit
            }

            7 -> {
                val module = o as Module
                // The prompt processor and the default prompts provider are singletons, so every
                // consumer shares one instance of each.
                module.single(definition = KoinDefinitionDispatcher(16) as Definition<PromptProcessor>)
                module.single(definition = KoinDefinitionDispatcher(17) as Definition<DefaultPromptsProvider>)
                return Unit
            }

            8 -> {
                val module = o as Module
                // One MainRouter instance is shared by everything that injects it.
                module.single(definition = KoinDefinitionDispatcher(18) as Definition<MainRouter>)
                return Unit
            }

            9 -> {
                // Switches only the chat mode to free chat; the items and the question index stay
                // as they were.
                return (o as ChatViewModel.ViewState).copy(
                    chatState = ChatViewModel.Companion.ChatState.FREE_CHAT
                )
            }

            10 -> {
                // Drops every typing-progress placeholder, so [message, typing, message] becomes
                // [message, message]; a list without one comes back with the same contents, and an
                // empty list stays empty.
                val items = (o as ChatViewModel.ViewState).items
                return o.copy(
                    items = items.filterNot { it is ChatItemUi.TypingProgressItem }
                )
            }

            11 -> {
                // Restarts the questionnaire: the items are cleared, the mode becomes questioning
                // and the question index goes back to 0.
                return (o as ChatViewModel.ViewState).copy(
                    items = emptyList(),
                    chatState = ChatViewModel.Companion.ChatState.QUESTIONING,
                    currentQuestionIndex = 0
                )
            }

            12 -> {
                val state = o as KeyboardSetupViewModel.ViewState
                // Cases 12, 13 and 14 each move the setup to one fixed step (installed, enabled,
                // finished) without checking the current step.
                return state.copy(
                    keyboardInstalledStep = KeyboardSetupViewModel.KeyboardInstallStep.KEYBOARD_INSTALLED_STEP
                )
            }

            13 -> {
                val state = o as KeyboardSetupViewModel.ViewState
                return state.copy(
                    keyboardInstalledStep = KeyboardSetupViewModel.KeyboardInstallStep.KEYBOARD_ENABLED_STEP
                )
            }

            14 -> {
                val state = o as KeyboardSetupViewModel.ViewState
                return state.copy(
                    keyboardInstalledStep = KeyboardSetupViewModel.KeyboardInstallStep.KEYBOARD_FINISH_STEP
                )
            }

            15 -> {
                val state = o as OptionsViewModel.ViewState
                // This version's ViewState holds no dialog, so the state stays as it is.
                return state.copy()
            }

            16 -> {
                val state = o as HtmlBannerViewModel.ViewState
                // This version's ViewState holds no HTML content, so the state stays as it is.
                return state.copy()
            }

            17 -> {
                val state = o as HtmlBannerViewModel.ViewState
                // Clears only the URL; the banner id, the closed flag and the progress flag keep
                // their values.
                return state.copy(
                    url = null
                )
            }

            18 -> {
                val state = o as HtmlBannerViewModel.ViewState
                // Returns the banner to its initial state: no URL, no banner id, not closed and
                // no progress.
                return state.copy(
                    url = null,
                    bannerId = "",
                    isViewClosedByUser = false,
                    hasProgress = false
                )
            }

            19 -> {
                val state = o as HtmlBannerViewModel.ViewState
                // Cases 19 and 20 produce the same result, marking the banner as closed by the
                // user.
                return state.copy(
                    isViewClosedByUser = true
                )
            }

            20 -> {
                val state = o as HtmlBannerViewModel.ViewState
                return state.copy(
                    isViewClosedByUser = true
                )
            }

            21 -> {
                val builder = o as JsonBuilder
                // Polymorphic values are written with their subtype name under a "$" key instead
                // of the default discriminator key.
                builder.classDiscriminator = "\$"
                builder.encodeDefaults = true
                // Decoding skips JSON fields that have no matching property instead of failing,
                // and lenient mode also accepts loosely formatted input such as unquoted strings.
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.prettyPrint = true
                // Pretty-printed output is indented with two spaces per level.
                builder.prettyPrintIndent = "  "
                // This later assignment replaces the earlier true, so properties still equal to
                // their default values are left out of the encoded JSON.
                builder.encodeDefaults = false
                // Registers the concrete subtypes so that Extension and Composer fields can be
                // encoded and decoded through their base types.
                builder.serializersModule = SerializersModule {
                    polymorphic(Extension::class) {
                        subclass(KeyboardExtension::class, KeyboardExtension.serializer())
                    }
                    polymorphic(Composer::class) {
                        subclass(Appender::class, Appender.serializer())
                        // When a Composer's discriminator is missing or names no registered
                        // subclass, decoding asks case 22 for a serializer instead of failing, and
                        // case 22 always chooses Appender.
                        defaultDeserializer(
                            AppSetupLambda(22) as (String?) -> DeserializationStrategy<Composer>?
                        )
                    }
                }
                return Unit
            }

            22 -> {
                // The class name, which may be null, does not affect the result; every lookup
                // resolves to the Appender serializer.
                o as String?
                return Appender.serializer()
            }

            23 -> {
                val state = o as OpenAiPresenter.ViewState
                // Resets the AI panel: an empty prompt list, the selected tune position back to 0
                // and a new empty result cache.
                return state.copy(
                    openAIPromptItems = emptyList(),
                    selectedAiTunePosition = 0,
                    openAIResultCache = HashMap<String, String>(),
                )
            }

            24 -> {
                // Cases 24 through 28 do nothing beyond their cast. The String casts here and in
                // 25 throw on null, while the nullable Exception and SplashState casts in 26 to 28
                // accept null.
                o as String
                return Unit
            }

            25 -> {
                o as String
                return Unit
            }

            26 -> {
                o as Exception?
                return Unit
            }

            27 -> {
                o as Exception?
                return Unit
            }

            28 -> {
                o as SplashState?
                return Unit
            }

            else -> {
                // The review config adapter is a factory, rebuilt for each request, while the
                // ReviewManager and InAppReviewManager are singletons shared across the container.
                val module = o as Module
                module.factory(definition = KoinDefinitionDispatcher(22) as Definition<InAppReviewConfigAdapter>)
                module.single(definition = KoinDefinitionDispatcher(23) as Definition<ReviewManager>)
                module.single(definition = KoinDefinitionDispatcher(24) as Definition<InAppReviewManager>)
                return Unit
            }
        }
    }
}
