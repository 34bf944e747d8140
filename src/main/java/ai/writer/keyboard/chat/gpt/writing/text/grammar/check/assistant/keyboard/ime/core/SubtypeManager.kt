/*
 * Publishes the active Subtype as a StateFlow that starts at Subtype.DEFAULT and follows the Latin
 * layout setting. A coroutine on the IO dispatcher, launched at construction, collects the
 * interactor's layout list. It switches to English with the first enabled layout's name in lower
 * case, and a list with none enabled keeps the previous subtype.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.core

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The active subtype: English with the Latin layout chosen in the settings (QWERTY by default).
 */
class SubtypeManager(
    private val keyboardLatinLayoutInteractor: KeyboardLatinLayoutInteractor,
) {
    /**
     * SupervisorJob stops one failing child coroutine from cancelling the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val mutableActiveSubtype = MutableStateFlow(Subtype.DEFAULT)
    val activeSubtypeFlow: StateFlow<Subtype> = mutableActiveSubtype.asStateFlow()
    val activeSubtype: Subtype get() = mutableActiveSubtype.value

    init {
        scope.launch {
            keyboardLatinLayoutInteractor.getLayoutFlow().collect { layouts ->
                val selected = layouts.firstOrNull { it.isEnabled } ?: return@collect
                // Lowercasing with Locale.ROOT gives the same result under every device locale, so
                // a name such as QWERTY becomes qwerty, matching the form of Subtype.DEFAULT's
                // layout.
                mutableActiveSubtype.value = Subtype(Locale.ENGLISH, selected.latinLayoutName.lowercase(Locale.ROOT))
            }
        }
    }
}
