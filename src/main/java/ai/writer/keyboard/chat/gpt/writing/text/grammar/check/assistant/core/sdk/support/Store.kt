package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashMessage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.SplashStateTransform

class Store<M : Message, S : State, E : SideEffect>(
    initialState: S,
    private val stateTransform: SplashStateTransform
) {
    private var currentState = initialState

    var onStateChanged: (S) -> Unit = {}

    var onSideEffect: (E) -> Unit = {}

    fun dispatch(msg: SplashMessage) {
        val (newState, effects) = stateTransform(msg, currentState)
        // Listeners receive the new state before currentState is replaced. Effects follow in list
        // order.
        onStateChanged(newState as S)
        currentState = newState
        effects.forEach {
            onSideEffect(it as E)
        }
    }
}

/**
 * For example, state.pairWithEffects(a, b) gives (state, [a, b]). With no arguments the list is
 * empty, so dispatch only changes state.
 */
fun SplashState.pairWithEffects(vararg effects: SideEffect): Pair<SplashState, List<SideEffect>> {
    return this to effects.toList()
}
