/*
 * Keeps at most one repeat coroutine per key code, running on the main thread through MainScope.
 * sendDown starts it for repeatable codes, and sendUp or sendCancel stops it. The repeated set
 * tells sendUp whether to suppress the release. Jobs and flags are keyed by code only, so two held
 * keys with the same code share one entry.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.input

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyData

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Turns key presses into key events: a key is typed on release, and a repeatable key held
 * longer than the long-press delay repeats until it is released (it is then not typed again).
 */
class InputEventDispatcher private constructor(
    private val prefs: KeyboardPreferencesStorage,
    private val repeatableKeyCodes: IntArray,
) {
    var keyboardListener: Listener? = null

    val scope = MainScope()

    private val repeatJobs = mutableMapOf<Int, Job>()
    private val repeated = mutableSetOf<Int>()

    fun sendDown(data: KeyData) {
        val code = data.code
        repeated.remove(code)
        keyboardListener?.onInputKeyDown(data)
        if (code in repeatableKeyCodes) {
            // A new press of the same code cancels any job still running before starting its own.
            repeatJobs.remove(code)?.cancel()
            // With a longPressDelay of 400 ms, repeats fire about 400, 450, 500 ms and so on after
            // the press, until the job is cancelled.
            repeatJobs[code] = scope.launch {
                delay(prefs.longPressDelay)
                while (isActive) {
                    repeated.add(code)
                    keyboardListener?.onInputKeyRepeat(data)
                    delay(REPEAT_INTERVAL)
                }
            }
        }
    }

    fun sendUp(data: KeyData) {
        val code = data.code
        repeatJobs.remove(code)?.cancel()
        // remove returns true only if the key had repeated, so a held delete deletes no extra
        // character on release.
        if (!repeated.remove(code)) {
            keyboardListener?.onInputKeyUp(data)
        }
    }

    /**
     * Fires both events at once, with no repeat job or repeated flag involved.
     */
    fun sendDownUp(data: KeyData) {
        keyboardListener?.onInputKeyDown(data)
        keyboardListener?.onInputKeyUp(data)
    }

    fun sendCancel(data: KeyData) {
        val code = data.code
        repeatJobs.remove(code)?.cancel()
        repeated.remove(code)
        keyboardListener?.onInputKeyCancel(data)
    }

    interface Listener {
        fun onInputKeyDown(data: KeyData)
        fun onInputKeyUp(data: KeyData)
        fun onInputKeyRepeat(data: KeyData)
        fun onInputKeyCancel(data: KeyData)
    }

    companion object {
        private const val REPEAT_INTERVAL = 50L

        internal fun create(prefs: KeyboardPreferencesStorage, repeatableKeyCodes: IntArray) =
            InputEventDispatcher(prefs, repeatableKeyCodes)
    }
}
