package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.support

import android.view.View
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

// Collects the flow once the view is laid out and stops when the view is detached.
public fun <T : Any> View.collectEvent(
    flow: StateFlow<T?>,
    onError: (Throwable) -> Unit = { Timber.e(it) },
    action: (T) -> Unit,
) {
    val job = SupervisorJob()
    // Errors from the flow or the action go to onError.
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> onError(throwable) }
    val scope = CoroutineScope(Dispatchers.Main + job + exceptionHandler)
    doOnLayout {
        // Null values are skipped, and the StateFlow's current value reaches the action first.
        scope.launch { flow.filterNotNull().collect(action) }
        // Registered once attached: on a view not yet attached doOnDetach would run at once.
        doOnDetach { job.cancel() }
    }
}
