/*
 * Exposes three Koin modules, each built from a top-level declaration function passed by
 * reference.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.di

import org.koin.dsl.module

object AppModule {
    val mainModule = module(moduleDeclaration = ::appModule)
    val secondaryModule = module(moduleDeclaration = ::appModule2)
    val auxiliaryModule = module(moduleDeclaration = ::appModule3)
}
