/*
 * Builds a ViewStateWatcher by running the block on a fresh Builder, which collects watchers, then
 * calling build. viewStateWatcher and the ViewStateWatcher-named function both just delegate to
 * buildViewStateWatcher.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate

inline fun <reified T : Any> buildViewStateWatcher(block: ViewStateWatcher.Builder<T>.() -> Unit): ViewStateWatcher<T> {
    return ViewStateWatcher.Builder<T>().apply(block).build()
}

inline fun <reified T : Any> viewStateWatcher(block: ViewStateWatcher.Builder<T>.() -> Unit): ViewStateWatcher<T> =
    buildViewStateWatcher(block)

@Suppress("FunctionName")
inline fun <reified T : Any> ViewStateWatcher(block: ViewStateWatcher.Builder<T>.() -> Unit): ViewStateWatcher<T> =
    buildViewStateWatcher(block)
