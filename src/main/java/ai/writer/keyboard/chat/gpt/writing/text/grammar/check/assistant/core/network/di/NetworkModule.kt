package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.di

import app.di.KoinModuleLambda
import org.koin.dsl.module

object NetworkModule {

  /**
   * The API providers and interceptors (KoinModuleLambda case 0).
   */
  val module = module {
    KoinModuleLambda(0)(this)
  }
}
