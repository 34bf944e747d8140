/*
 * Describes a key's long-press offer, as read from serialized layouts. A set carries an optional
 * main key and a list of relevant keys. It orders them through PopupKeys.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.AbstractKeyData

import keyboard.popup.keys.PopupKeysProvider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys a long press offers: [main] first, then [relevant].
 */
@Serializable
class PopupSet<T : AbstractKeyData>(
    @SerialName("main") val main: T? = null,
    @SerialName("relevant") val relevant: List<T> = listOf(),
) {
    /**
     * The first read builds the value from PopupKeysProvider, given this set and 0. Every later
     * read returns that same PopupKeys object.
     */
    @Suppress("UNCHECKED_CAST")
    val popupKeys: PopupKeys<T> by lazy(PopupKeysProvider(this, 0) as () -> PopupKeys<T>)
}

class PopupKeys<T>(
    val hint: T?,
    val prioritized: List<T>,
    val other: List<T>,
) {
    /**
     * Flattens the keys as hint, then prioritized, then other. A null hint adds nothing. For
     * example, hint "a", prioritized ["b"] and other ["c"] give ["a", "b", "c"].
     */
    fun toList(): List<T> = listOfNotNull(hint) + prioritized + other
}
