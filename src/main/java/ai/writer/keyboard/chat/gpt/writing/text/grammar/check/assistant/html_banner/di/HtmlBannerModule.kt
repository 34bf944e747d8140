package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Both modules declare no definitions, so loading them registers nothing with Koin.
 */
object HtmlBannerModule {

    val implementationModule: Module = module {

    }
    val apiModule: Module = module {

    }

}
