/*
 * Registers the keyboard setup bindings in one Koin module: get and save use cases over the same
 * AppPreferencesStorage, and a navigator. AppPreferencesStorage has to come from another module,
 * or the first request for either use case fails.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.GetNeedHandleKeyboardInstalledEventUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.SaveNeedHandleKeyboardInstalledEventUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.impl.GetNeedHandleKeyboardInstalledEventUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.impl.SaveNeedHandleKeyboardInstalledEventUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.navigators.KeyboardSetupNavigator
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di.KoinModuleLambda

object FeatureKeyboardSetupModule {
    val keyboardSetupModule: Module = module {
        // single keeps one instance per Koin container, created on first request.
        single<GetNeedHandleKeyboardInstalledEventUseCase> {
            GetNeedHandleKeyboardInstalledEventUseCaseImpl(
                appPreferencesStorage = get(),
            )
        }
        single<SaveNeedHandleKeyboardInstalledEventUseCase> {
            SaveNeedHandleKeyboardInstalledEventUseCaseImpl(
                appPreferencesStorage = get(),
            )
        }

        // factory builds a new KeyboardSetupNavigator on every injection.
        factory { KeyboardSetupNavigator() }
        // The whole module (KoinModuleLambda case 22); its definitions replace the ones above of the
        // same type.
        KoinModuleLambda(22)(this)
    }
}
