// Placeholder until its step brings the real file (src/main/java/ai/writer/keyboard/chat/gpt/writing/text/grammar/check/assistant/feature/settings/di/FeatureSettingsModule.kt) into the build; deleted then.
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FeatureSettingsModule {
    val module: Module = module { }
}
