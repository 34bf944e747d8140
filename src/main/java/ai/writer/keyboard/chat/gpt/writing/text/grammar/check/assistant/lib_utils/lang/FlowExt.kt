package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow in scope until the scope is cancelled.
 */
fun <T> Flow<T>.collectIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { collect { action(it) } }

fun <T> Flow<T>.observeIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job = collectIn(scope, action)
