// Placeholder until its step brings the real file (src/main/java/ai/writer/keyboard/chat/gpt/writing/text/grammar/check/assistant/lib_config/di/ConfigModule.kt) into the build; deleted then.
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.di

import org.koin.core.module.Module
import org.koin.dsl.module

object ConfigModule {
    val module: Module = module { }
}
