/*
 * Exposes one Koin module whose definitions come from the viewModelModule function reference.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.di

import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    val module: Module = module(moduleDeclaration = ::viewModelModule)
}
