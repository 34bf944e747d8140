/*
 * Supplies the current editor instance and asset manager. The keyboard context uses the IME
 * service itself as this provider.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.interfaces

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.AssetManager

interface InstanceProvider {
    fun getEditorInstance(): EditorInstance
    fun getAssetManager(): AssetManager
}
