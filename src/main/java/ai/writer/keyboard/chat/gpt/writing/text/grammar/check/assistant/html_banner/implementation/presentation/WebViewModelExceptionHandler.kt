/*
 * Coroutine exception handler bound to one view model: on an uncaught coroutine failure, it logs
 * the throwable at debug level and resets the view model's state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Exception handler for [CoroutineScope] that resets state and prints log message.
 */
class WebViewModelExceptionHandler(
    private val viewModel: WebViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
        viewModel.resetState()
    }
}
