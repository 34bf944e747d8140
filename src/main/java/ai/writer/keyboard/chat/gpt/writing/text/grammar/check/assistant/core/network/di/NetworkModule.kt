package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.di

import org.koin.dsl.module

object NetworkModule {

  /**
   * This Koin module has no definitions, so loading it registers nothing.
   */
  val module = module {
  }
}
