/*
 * Keeps one current state and runs each dispatched message through transform, which returns the
 * next state plus side effects. The state listener is notified first, then the state is stored,
 * then each effect goes to the effect listener in order.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support

class Store<M : Message, S : State, E : SideEffect>(
    initState: S,
    private val transform: (M, S) -> Pair<S, Array<out SideEffect>>
) {
    private var currentState = initState

    var onStateChanged: (S) -> Unit = {}

    var onSideEffect: (E) -> Unit = {}

    fun setListeners(stateListener: (S) -> Unit, effectListener: (E) -> Unit) {
        onStateChanged = stateListener
        onSideEffect = effectListener
    }

    @Suppress("UNCHECKED_CAST")
    fun dispatch(msg: M) {
        val (newState, effects) = transform(msg, currentState)
        // The listener runs before currentState is updated, so a dispatch made from inside it
        // transforms the old state.
        onStateChanged(newState)
        currentState = newState
        effects.forEach {
            onSideEffect(it as E)
        }
    }
}

/**
 * Builds the state-and-effects pair that transform must return; with no effects the array is
 * empty.
 */
fun <S : State> S.pairWithEffects(vararg effects: SideEffect): Pair<S, Array<out SideEffect>> {
    return this to effects
}
