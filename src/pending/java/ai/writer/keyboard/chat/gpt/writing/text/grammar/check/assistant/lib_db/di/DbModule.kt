// Placeholder until its step brings the real file (src/main/java/ai/writer/keyboard/chat/gpt/writing/text/grammar/check/assistant/lib_db/di/DbModule.kt) into the build; deleted then.
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.di

import org.koin.core.module.Module
import org.koin.dsl.module

object DbModule {
    val module: Module = module { }
}
