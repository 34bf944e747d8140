package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.di

import app.di.KoinModuleLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The banner screen's view model (apiModule) and what it is built from (implementationModule).
 */
object HtmlBannerModule {

    val implementationModule: Module = module {
        KoinModuleLambda(26)(this)
    }
    val apiModule: Module = module {
        KoinModuleLambda(25)(this)
    }

}
