/*
 * Checks that reduce on ViewStateDelegateImpl publishes every new state through both stateFlow and
 * viewState. It covers both reducer forms: a receiver lambda calling copy, and a lambda that names
 * the state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewStateDelegateTest {

    data class State(val title: String, val count: Int)

    private class Screen : ViewStateDelegate<State> by ViewStateDelegateImpl(State("", 0)) {
        fun rename(scope: CoroutineScope, title: String) = scope.reduce { copy(title = title) }
        fun increment(scope: CoroutineScope) = scope.reduce { state -> state.copy(count = state.count + 1) }
    }

    @Test
    fun reduceEmitsTheNewStateInBothForms() {
        val screen = Screen()
        // With Dispatchers.Unconfined, coroutines started on this scope begin at once on the
        // calling thread, so all three reductions run before the asserts.
        val scope = CoroutineScope(Dispatchers.Unconfined)

        screen.rename(scope, "Chat")
        screen.increment(scope)
        screen.increment(scope)

        // Starting from ("", 0), the rename gives ("Chat", 0) and the two increments give ("Chat",
        // 2).
        assertEquals(State("Chat", 2), screen.stateFlow.value)
        assertEquals(State("Chat", 2), screen.viewState)
    }
}
