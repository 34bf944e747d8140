/*
 * Reacts to a finished page load in two steps. It first posts a JavaScript call that passes the
 * page's injectdata, serialized with JSON.stringify, to the InjectDataInterface bridge. When
 * develop features are on, it then records how long the load took.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.HtmlBannerViewModel.Event

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState
import android.os.SystemClock
import kotlinx.coroutines.withContext

import timber.log.Timber

internal suspend fun HtmlBannerViewModel.onPageFinished(url: String) {
    Timber.d("[Writely][HtmlBanner] onPageFinished $url")
    val js =
        "javascript:InjectDataInterface.onInjectData(JSON.stringify(injectdata)); "
    post(Event.LoadUrl(js))

    // Load time is measured from viewState.measureBannerLoadTimeInMillis only in debug mode.
    if (viewState.isEnableDevelopFeatures) {
        if (viewState.isEnableDevelopFeatures) {
            val stopTime = SystemClock.elapsedRealtime()
            // For example, a start of 1000 ms and a stop of 1850 ms on elapsedRealtime give a
            // loading time of 850 ms.
            val loadingTime = stopTime - viewState.measureBannerLoadTimeInMillis
            // The measured time is passed to updateDebugInfoTime on the main dispatcher.
            withContext(dispatcherProvider.main) {
                updateDebugInfoTime(this@onPageFinished, loadingTime)
            }
        }
    }
}
