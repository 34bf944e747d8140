// Placeholder until its step brings the real file (src/main/java/ai/writer/keyboard/chat/gpt/writing/text/grammar/check/assistant/feature/keyboard_setup/di/FeatureKeyboardSetupModule.kt) into the build; deleted then.
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FeatureKeyboardSetupModule {
    val keyboardSetupModule: Module = module { }
}
