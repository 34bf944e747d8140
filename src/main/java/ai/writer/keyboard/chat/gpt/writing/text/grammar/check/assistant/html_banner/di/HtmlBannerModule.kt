package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserverImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.datasource.BannerDataDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.datasource.implementation.BannerDataDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.BannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.HtmlDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview.WebViewEventInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview.WebViewEventInteractorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.repository.HtmlBannerResourceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.repository.impementation.ResourceProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriProductToBannerIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToHtmlBannerStatisticEventMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToLinkMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToProductIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.HtmlBannerViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The banner screen's view model (apiModule) and what it is built from (implementationModule).
 */
object HtmlBannerModule {

    val implementationModule: Module = module {
        single<BannerDataDataSource> { BannerDataDataSourceImpl(get()) }
        single<HtmlBannerResourceProvider> {
            // Requires the Android application to be registered in Koin
            androidApplication()
            ResourceProviderImpl()
        }
        // A factory, so each view model gets its own event channel. WebViewEventInteractor
        // below is a single and is shared.
        factory<SingleBufferedEventObserver<Any>> { SingleBufferedEventObserverImpl() }
        factory { UriToProductIdMapper() }
        factory { UriToLinkMapper() }
        factory { BannerDataMapper() }
        factory { UriToHtmlBannerStatisticEventMapper() }
        factory { UriProductToBannerIdMapper() }
        factory { HtmlDataMapper() }
        single<WebViewEventInteractor> { WebViewEventInteractorImpl(get()) }
    }
    val apiModule: Module = module {
        // HtmlBannerFragment passes itself and its source argument; the view model takes the
        // source (the placement's SN event name).
        factory { parameters ->
            HtmlBannerViewModel(
                parameters.get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(),
            )
        }
    }

}
