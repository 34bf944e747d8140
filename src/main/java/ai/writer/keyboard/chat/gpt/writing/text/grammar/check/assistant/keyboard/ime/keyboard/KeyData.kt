package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.input.InputShiftState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup.PopupSet
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyVariation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of a layout arrangement: a key or a selector choosing a key by the keyboard state.
 */
interface AbstractKeyData {
    /** The key used in [state], or null when there is none (the key is then hidden). */
    fun compute(state: KeyboardState): KeyData?
}

interface KeyData : AbstractKeyData {
    val type: KeyType
    val code: Int
    val label: String
    val popup: PopupSet<AbstractKeyData>?

    fun code(): Int = code

    /** The label to show, or (display = false) to name the key in theme group names. */
    fun labelText(display: Boolean): String {
        val text = label.ifEmpty { asString() }
        return if (display) text else text.lowercase()
    }

    /** The text the key types. */
    fun asString(): String = if (code > 0) String(Character.toChars(code)) else ""
}

@Serializable
@SerialName("case_selector")
class CaseSelector(
    val lower: AbstractKeyData,
    val upper: AbstractKeyData,
) : AbstractKeyData {
    override fun compute(state: KeyboardState): KeyData? =
        (if (state.isShifted) upper else lower).compute(state)
}

@Serializable
@SerialName("shift_state_selector")
class ShiftStateSelector(
    val shiftedManual: AbstractKeyData? = null,
    val shiftedAutomatic: AbstractKeyData? = null,
    val capsLock: AbstractKeyData? = null,
    val default: AbstractKeyData? = null,
) : AbstractKeyData {
    override fun compute(state: KeyboardState): KeyData? = when (state.shiftState) {
        InputShiftState.SHIFTED_MANUAL -> shiftedManual
        InputShiftState.SHIFTED_AUTOMATIC -> shiftedAutomatic
        InputShiftState.CAPS_LOCK -> capsLock
        InputShiftState.UNSHIFTED -> null
    }.let { it ?: default }?.compute(state)
}

@Serializable
@SerialName("variation_selector")
class VariationSelector(
    val default: AbstractKeyData? = null,
    val email: AbstractKeyData? = null,
    val uri: AbstractKeyData? = null,
    val normal: AbstractKeyData? = null,
    val password: AbstractKeyData? = null,
) : AbstractKeyData {
    override fun compute(state: KeyboardState): KeyData? = when (state.keyVariation) {
        KeyVariation.EMAIL_ADDRESS -> email
        KeyVariation.URI -> uri
        KeyVariation.NORMAL -> normal
        KeyVariation.PASSWORD -> password
        KeyVariation.ALL -> null
    }.let { it ?: default }?.compute(state)
}

/**
 * The keyboard is laid out left to right, so the ltr key is used.
 */
@Serializable
@SerialName("layout_direction_selector")
class LayoutDirectionSelector(
    val ltr: AbstractKeyData,
    val rtl: AbstractKeyData,
) : AbstractKeyData {
    override fun compute(state: KeyboardState): KeyData? = ltr.compute(state)
}
