/*
 * Holds the keyboard's themed context and preferences storage for hint views. It also holds two
 * mutable references that stay null until a caller assigns them.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.InputView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout

class AIHintsUiController internal constructor(
    val context: KeyboardContextThemeWrapper,
    internal val preferencesStorage: KeyboardPreferencesStorage,
) {

    /**
     * Both references are nullable and have no setter logic, so any reader must handle null and
     * may see a value replaced at any time.
     */
    var lifecycleLayout: LifecycleConstraintLayout? = null
    var inputView: InputView? = null

}
