// Placeholder until its step brings the real file (src/main/java/ai/writer/keyboard/chat/gpt/writing/text/grammar/check/assistant/lib/tts/di/TtsModule.kt) into the build; deleted then.
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.di

import org.koin.core.module.Module
import org.koin.dsl.module

object TtsModule {
    val koinModule: Module = module { }
}
