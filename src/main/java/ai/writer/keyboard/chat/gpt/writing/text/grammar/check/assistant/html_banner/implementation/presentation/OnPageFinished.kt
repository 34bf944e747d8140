package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.HtmlBannerViewModel.Event

import kotlinx.coroutines.withContext

import timber.log.Timber

internal suspend fun HtmlBannerViewModel.onPageFinished(url: String) {
    Timber.d("[Writely][HtmlBanner] onPageFinished $url")
    // Asks the loaded page to serialize its injectdata global and pass it to
    // InjectDataInterface.onInjectData.
    val js =
        "javascript:InjectDataInterface.onInjectData(JSON.stringify(injectdata)); "
    postEvent(Event.LoadUrl(js))

    // Load time is measured from viewState.startTime only in debug mode.
    if (viewState.isDebug) {
        if (viewState.isDebug) {
            val stopTime = System.currentTimeMillis()
            val loadingTime = stopTime - viewState.startTime
            withContext(dispatcherProvider.io) {
                updateDebugInfoTime(loadingTime)
            }
        }
    }
}
