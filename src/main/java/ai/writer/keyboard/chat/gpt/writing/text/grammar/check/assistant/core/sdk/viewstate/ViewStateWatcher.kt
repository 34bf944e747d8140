package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate

import java.util.Collections

class ViewStateWatcher<T : Any> internal constructor(internal val watchers: List<Watcher<T, Any?>>) {

    /**
     * Null until the first state is rendered, which forces every callback once.
     */
    internal var lastValue: T? = null

    internal var lastState: T?
        get() = lastValue
        set(value) {
            lastValue = value
        }

    class Builder<T : Any> @PublishedApi internal constructor() {
        private val watchers = Collections.synchronizedList<Watcher<T, Any?>>(mutableListOf())

        /**
         * Passes the builder's list itself, so later adds also reach this watcher.
         */
        @PublishedApi
        internal fun build() = ViewStateWatcher(watchers)

        /**
         * Watch the property selected by the receiver.
         *
         * Callback the [callback] when the selected value has changed.
         */
        @Suppress("UNCHECKED_CAST")
        fun <R> ((T) -> R).watch(callback: (R) -> Unit) {
            // R is erased to Any?; selector output and callback input share R.
            watchers.add(Watcher(this, callback) as Watcher<T, Any?>)
        }

        /**
         * Same as the receiver form; returns the builder so calls can be chained before build().
         */
        fun <R> watch(property: (T) -> R, callback: (R) -> Unit): Builder<T> =
            apply { property.watch(callback) }

        /**
         * Lets a watcher be written as State::property { value -> ... }.
         */
        operator fun <R> ((T) -> R).invoke(callback: (R) -> Unit) = watch(callback)
    }

    internal class Watcher<T : Any, R>(
        val property: (T) -> R,
        val callback: (R) -> Unit,
        val diffStrategy: (a: R, b: R) -> Boolean = { a, b -> a != b }
    )
}
