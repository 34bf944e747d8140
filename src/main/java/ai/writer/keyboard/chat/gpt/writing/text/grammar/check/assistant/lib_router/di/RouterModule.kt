/*
 * Registers MainRouter as a Koin singleton, with its Context constructor argument resolved from
 * the same container.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.main.MainRouter
import org.koin.core.module.Module
import org.koin.dsl.module

object RouterModule {
    val module: Module = module {
        single { MainRouter(get()) }
    }
}
