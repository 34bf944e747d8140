package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.providers.CurrentTimeProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.providers.VersionProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal object PlatformModule {

    /**
     * Both providers are DataProvider<*>. Resolve them by these qualifier names.
     */
    val platformModule = module {
        factory<DataProvider<*>>(named("currentTimeProvider")) { CurrentTimeProvider() }
        factory<DataProvider<*>>(named("versionProvider")) { VersionProvider(context = get()) }
    }

}
