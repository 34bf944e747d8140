// Placeholder until its step brings the real file (src/main/java/ai/writer/keyboard/chat/gpt/writing/text/grammar/check/assistant/core/preferences/di/PreferencesModule.kt) into the build; deleted then.
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.di

import org.koin.core.module.Module
import org.koin.dsl.module

object PreferencesModule {
    val module: Module = module { }
}
