/*
 * Reads layout JSON through AssetManager and turns it into a TextKeyboard for a mode.
 * computeKeyboard picks the files for the mode and loadLayout reads and decodes each one. For
 * CHARACTERS, withModifier then merges the subtype's layout with the shared modifier layout, and
 * every entry is wrapped in a TextKey. Errors are not caught here and reach the caller.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.core.Subtype
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.ext.ExtensionManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.AssetManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.WritelyRef
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.json
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each id is both the serial name and the asset folder, e.g. CHARACTERS_MOD reads from
 * ime/text/characters/mod/.
 */
@Serializable
enum class LayoutType(val id: String) {
    @SerialName("characters") CHARACTERS("characters"),
    @SerialName("characters/mod") CHARACTERS_MOD("characters/mod"),
    @SerialName("numeric") NUMERIC("numeric"),
    @SerialName("phone") PHONE("phone"),
    @SerialName("phone2") PHONE2("phone2"),
    @SerialName("symbols") SYMBOLS("symbols"),
    @SerialName("symbols2") SYMBOLS2("symbols2"),
}

/**
 * A layout file: rows of keys. A key with code 0 in a modifier layout stands for the keys of the
 * main layout's last row.
 */
@Serializable
class Layout(
    val type: LayoutType,
    val name: String,
    val arrangement: List<List<AbstractKeyData>> = listOf(),
)

/**
 * Builds the keyboard for a mode from the layout files in assets/ime/text/<type>/<name>.json.
 */
class LayoutManager internal constructor(
    private val preferences: KeyboardPreferencesStorage,
    private val assetManager: AssetManager,
    private val extensionManager: ExtensionManager,
) {
    val layoutScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    suspend fun computeKeyboard(mode: KeyboardMode, subtype: Subtype): TextKeyboard =
        withContext(layoutScope.coroutineContext) {
            val rows = when (mode) {
                // Only the character keyboard depends on the subtype; every other mode reads its
                // "default" file.
                KeyboardMode.CHARACTERS -> withModifier(
                    loadLayout(LayoutType.CHARACTERS, subtype.layout),
                    loadLayout(LayoutType.CHARACTERS_MOD, DEFAULT),
                )
                KeyboardMode.SYMBOLS -> loadLayout(LayoutType.SYMBOLS, DEFAULT)
                KeyboardMode.SYMBOLS2 -> loadLayout(LayoutType.SYMBOLS2, DEFAULT)
                KeyboardMode.NUMERIC -> loadLayout(LayoutType.NUMERIC, DEFAULT)
                KeyboardMode.PHONE -> loadLayout(LayoutType.PHONE, DEFAULT)
                KeyboardMode.PHONE2 -> loadLayout(LayoutType.PHONE2, DEFAULT)
            }
            val arrangement = rows.map { row -> row.map { TextKey(it) }.toTypedArray() }.toTypedArray()
            TextKeyboard(arrangement, mode, null)
        }

    private fun loadLayout(type: LayoutType, name: String): List<List<AbstractKeyData>> {
        val ref = WritelyRef.assets("ime/text/${type.id}/$name.json")
        // getOrThrow rethrows a read failure and decodeFromString throws on malformed JSON, so
        // either one fails the whole build.
        return json.decodeFromString(Layout.serializer(), assetManager.readAsset(ref).getOrThrow()).arrangement
    }

    private fun withModifier(
        main: List<List<AbstractKeyData>>,
        modifier: List<List<AbstractKeyData>>,
    ): List<List<AbstractKeyData>> {
        // An empty main layout returns the modifier rows unchanged, code-0 placeholders included.
        if (main.isEmpty()) return modifier
        val lastRow = main.last()
        // With main rows A, B, C and a modifier row [shift, placeholder, delete], the result is A,
        // B, [shift, C's keys, delete]. Row C is replaced, not kept. Only TextKeyData entries are
        // checked, so a selector is not expanded.
        return main.dropLast(1) + modifier.map { row ->
            row.flatMap { key -> if (key is TextKeyData && key.code == 0) lastRow else listOf(key) }
        }
    }

    companion object {
        private const val DEFAULT = "default"
    }
}
