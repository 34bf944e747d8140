/*
 * Builds the dependency-injection setup for a Koin application: it turns on error-only Koin
 * logging, registers the given Android Context and loads a fixed list of modules. The instance is
 * a (KoinApplication) -> Unit, a function type that Koin's startup call accepts, so the
 * constructor arguments decide which module set is applied when it is invoked. Kind 0 loads 23
 * modules and every other value loads 20, the same list minus three. Both lists keep the shared
 * modules in the same relative order.
 */
package app.koin2

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.di.InAppReviewModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.di.NetworkModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.di.PreferencesModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.di.SdkModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.di.AppModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.di.KeyboardModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.di.ObserverModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.di.ViewModelModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.di.FeatureChatModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.di.FeatureKeyboardSetupModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.di.FeaturePromptsModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.di.FeatureSettingsModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.di.HtmlBannerModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.di.TtsModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.di.ConfigModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.di.DbModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.di.KeyboardThemesModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.di.PlatformModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.di.PromptsModule
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.di.RouterModule
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

/**
 * Koin setup block; [kind] 0 additionally loads the keyboard themes, chat and platform modules.
 */
class KoinStarter(
    val context: Context,
    val kind: Int,
) : (KoinApplication) -> Unit {
    /**
     * Nothing is returned and all effects are calls on koinApp, so the outcome depends only on
     * kind and context.
     */
    override fun invoke(koinApp: KoinApplication) {
        // Only 0 selects the full list; 1, -1 or any other value takes the else branch.
        when (kind) {
            0 -> {
                koinApp.apply {
                    // Level.ERROR limits Koin's Android logger to error messages, so definition
                    // loading and resolution are not logged at lower levels.
                    androidLogger(Level.ERROR)
                    // The context is registered before the modules are loaded, and definitions
                    // that ask Koin for an Android context resolve to this one.
                    androidContext(context)
                    // Definitions across these modules can depend on each other. A definition that
                    // needs something from a module left out of the list fails when that
                    // dependency is resolved, which matters when editing either list.
                    modules(
                        AppModule.mainModule,
                        ViewModelModule.module,
                        AppModule.auxiliaryModule,
                        AppModule.secondaryModule,
                        DbModule.module,
                        SdkModule.module,
                        KeyboardThemesModule.keyboardThemesModule,
                        ObserverModule.module,
                        FeaturePromptsModule.module,
                        FeatureKeyboardSetupModule.keyboardSetupModule,
                        FeatureSettingsModule.module,
                        FeatureChatModule.module,
                        KeyboardModule.module,
                        NetworkModule.module,
                        PreferencesModule.module,
                        HtmlBannerModule.apiModule,
                        HtmlBannerModule.implementationModule,
                        ConfigModule.module,
                        InAppReviewModule.koinModule,
                        PromptsModule.promptsModule,
                        TtsModule.koinModule,
                        RouterModule.module,
                        PlatformModule.platformModule,
                    )
                }
            }

            else -> {
                // Any definition that only the three absent modules provide cannot be resolved
                // from an application set up by this branch.
                koinApp.apply {
                    androidLogger(Level.ERROR)
                    androidContext(context)
                    // Keep this list in step with the kind-0 list: a module added to only one of
                    // them is missing whenever the other kind is used.
                    modules(
                        AppModule.mainModule,
                        ViewModelModule.module,
                        AppModule.auxiliaryModule,
                        AppModule.secondaryModule,
                        DbModule.module,
                        SdkModule.module,
                        ObserverModule.module,
                        FeaturePromptsModule.module,
                        FeatureKeyboardSetupModule.keyboardSetupModule,
                        FeatureSettingsModule.module,
                        KeyboardModule.module,
                        NetworkModule.module,
                        PreferencesModule.module,
                        HtmlBannerModule.apiModule,
                        HtmlBannerModule.implementationModule,
                        ConfigModule.module,
                        InAppReviewModule.koinModule,
                        PromptsModule.promptsModule,
                        TtsModule.koinModule,
                        RouterModule.module,
                    )
                }
            }
        }
    }
}
