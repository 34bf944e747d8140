/*
 * Memoises TextKeyboard builds per KeyboardMode and subtype, so each combination is built at most
 * once until clear. Builds run as coroutines on the IO dispatcher under a SupervisorJob, so one
 * failing build does not cancel the others. A failure stays inside its cached Deferred and is
 * rethrown on each await. Entries are keyed by subtype.hashCode(), so subtypes with equal hashes
 * share one keyboard.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.core.Subtype
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardMode

import androidx.collection.SparseArrayCompat

import java.util.EnumMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

import timber.log.Timber

class TextKeyboardCache {
    private val cache: EnumMap<KeyboardMode, SparseArrayCompat<Deferred<TextKeyboard>>> =
        EnumMap(KeyboardMode::class.java)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // Every mode gets an array up front, which is what lets the later !! lookups succeed.
        KeyboardMode.values().forEach { cache[it] = SparseArrayCompat() }
    }

    /**
     * This only drops the Deferreds; builds already running are not cancelled.
     */
    fun clear() {
        Timber.d("Clear whole cache")
        KeyboardMode.values().forEach {
            cache[it]!!.clear()
        }
    }

    fun getOrElseAsync(
        mode: KeyboardMode, subtype: Subtype,
        block: suspend () -> TextKeyboard
    ): Deferred<TextKeyboard> {
        // block runs only on a miss. A hit returns the existing Deferred whether it has finished,
        // is still running, or has failed.
        var keyboard = cache[mode]!!.get(subtype.hashCode())
        Timber.d("Get keyboard '$mode ${subtype.toShortString()}'")
        if (keyboard == null) {
            keyboard = scope.async { block() }
            Timber.d("Set keyboard '$mode ${subtype.toShortString()}'")
            cache[mode]!!.put(subtype.hashCode(), keyboard)
        }
        return keyboard
    }
}
