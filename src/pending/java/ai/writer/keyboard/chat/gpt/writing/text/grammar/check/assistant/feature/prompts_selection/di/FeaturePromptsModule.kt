// Placeholder until its step brings the real file (src/main/java/ai/writer/keyboard/chat/gpt/writing/text/grammar/check/assistant/feature/prompts_selection/di/FeaturePromptsModule.kt) into the build; deleted then.
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FeaturePromptsModule {
    val module: Module = module { }
}
