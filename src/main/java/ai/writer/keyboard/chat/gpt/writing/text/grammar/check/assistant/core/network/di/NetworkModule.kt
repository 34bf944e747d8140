package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.NetworkCheckInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.ProxyHeaderInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.TimeoutInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.mapper.CompletionDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.banner.BannerRemoteProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.openai.OpenAIApiProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

object NetworkModule {

  /**
   * The API providers are singles, so the Retrofit clients they cache are built once per Koin
   * container; the interceptors are built anew for each provider.
   */
  val module = module {
    single { OpenAIApiProvider(timeoutInterceptor = get(), headerInterceptor = get()) }
    factory { NetworkCheckInterceptor() }
    factory { TimeoutInterceptor() }
    factory { ProxyHeaderInterceptor(appPreferencesStorage = get()) }
    single { BannerRemoteProvider(networkCheckInterceptor = get()) }
    // Registered under a qualifier, so an unqualified lookup of DataMapper does not find it.
    factory<DataMapper<*, *>>(named("openAICompletionDataMapper")) { CompletionDataMapper() }
  }
}
