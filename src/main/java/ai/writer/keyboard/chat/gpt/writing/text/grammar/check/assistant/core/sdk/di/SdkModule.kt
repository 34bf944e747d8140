package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.di

import app.di.KoinModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The consent manager and the banner config interactor are registered with the app module, so
 * this one holds the GDPR links and the new-user and Qonversion id use cases.
 */
object SdkModule {

    val module: Module = module {
        KoinModuleLambda(2)(this)
    }
}
