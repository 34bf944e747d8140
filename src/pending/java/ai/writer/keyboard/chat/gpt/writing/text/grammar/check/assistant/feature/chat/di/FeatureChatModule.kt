// Placeholder until its step brings the real file (src/main/java/ai/writer/keyboard/chat/gpt/writing/text/grammar/check/assistant/feature/chat/di/FeatureChatModule.kt) into the build; deleted then.
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FeatureChatModule {
    val module: Module = module { }
}
