/*
 * Defines three serializable kinds of key data, chosen by their serial name. Each resolves to
 * concrete data for a keyboard state through compute. Plain and multi-character keys return
 * themselves. The auto key returns a new upper-cased TextKeyData while shifted. Every kind passes
 * its popup set through unchanged.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.AbstractKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup.PopupSet
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyType

import java.util.Locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key with a fixed code and label. compute ignores the state.
 */
@Serializable
@SerialName("text_key")
class TextKeyData(
    override val type: KeyType = KeyType.CHARACTER,
    override val code: Int = 0,
    override val label: String = "",
    override val popup: PopupSet<AbstractKeyData>? = null,
) : KeyData {
    /**
     * Returning this means the same object serves every keyboard state.
     */
    override fun compute(state: KeyboardState): KeyData = this

    override fun toString(): String = "TextKeyData($type, $code, $label)"

    companion object {
        /**
         * One shared empty key with code 0 and an empty label. TextKey falls back to it when
         * compute yields null.
         */
        val UNSPECIFIED = TextKeyData(code = 0, label = "")
    }
}

/**
 * A letter key that follows the shift state: upper case while shifted or caps locked.
 */
@Serializable
@SerialName("auto_text_key")
class AutoTextKeyData(
    override val type: KeyType = KeyType.CHARACTER,
    override val code: Int = 0,
    override val label: String = "",
    override val popup: PopupSet<AbstractKeyData>? = null,
) : KeyData {
    override fun compute(state: KeyboardState): KeyData =
        if (state.isShifted) {
            // Example: code 97 with label "a" becomes code 65 with label "A". Locale.ROOT keeps
            // the label independent of the device locale.
            TextKeyData(type, Character.toUpperCase(code), label.uppercase(Locale.ROOT), popup)
        } else {
            this
        }
}

/**
 * A key that types several characters at once, e.g. ".com".
 */
@Serializable
@SerialName("multi_text_key")
class MultiTextKeyData(
    override val type: KeyType = KeyType.CHARACTER,
    val codePoints: IntArray = intArrayOf(),
    override val label: String = "",
    override val popup: PopupSet<AbstractKeyData>? = null,
) : KeyData {
    /**
     * Always 0. The typed text comes from codePoints through asString, not from code.
     */
    override val code: Int get() = 0

    override fun compute(state: KeyboardState): KeyData = this

    /**
     * Builds one string from every code point in order.
     */
    override fun asString(): String = String(codePoints, 0, codePoints.size)
}
