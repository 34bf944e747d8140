package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.WritelyRect
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.input.InputShiftState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.AbstractKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.Key
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyHintConfiguration
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyType

/**
 * A key of the text keyboard. [compute] picks the key data for the keyboard state; the key
 * processors then fill in the label, colours and icons.
 */
class TextKey(override val data: AbstractKeyData) : Key(data) {

    var computedData: KeyData = TextKeyData.UNSPECIFIED
        private set
    /** The keys a long press offers. */
    var computedPopups: List<KeyData> = emptyList()
        private set
    private var hintData: KeyData? = null

    var isShifted = false
        private set
    var isCapsLocked = false
        private set

    var label: String? = null
    var hintLabel: String? = null
    var extraLabel: String? = null
    /** Drawing style: 3 puts the hint label right of centre. */
    var type: Int = 0
    /** Icon style: 3 puts the icon left of centre. */
    var iconStyle: Int = 0

    val labelBounds = WritelyRect()
    val drawableBounds = WritelyRect()
    val iconBounds = WritelyRect()

    /** Theme asset paths of the normal and the pressed icon. */
    var iconName: String? = null
    var highlightIcon: String? = null
    /** Drawable id of the stock icon (TextKeyboardIconSet). */
    var iconResId: Int? = null

    var backgroundColor: Int? = null
    /** Background opacity in percent. */
    var backgroundTransparency: Int? = null
    var cornerRadius: Float? = null
    var shadowDepth: Float = 0f
    var tintColor: Int? = null
    /** Alpha of the pressed background, 0..255. */
    var alpha: Int? = null
    var popupTextColor: Int? = null

    // The same values under the names the processors, TextKeyView and the layout read them by.
    val keyData: KeyData get() = computedData
    val keySpec: KeyData get() = computedData
    val keyDef: KeyData get() = computedData
    var hintedLabel: String? by this::hintLabel
    var textColor: Int? by this::labelColor
    var icon: String? by this::iconName
    var highlightBackgroundImage: String? by this::backgroundImageHighlight
    var iconRes: Int? by this::iconResId
    var keyResId: Int? by this::iconResId
    val foregroundDrawableId: Int? get() = iconResId
    val visibleDrawableBounds: WritelyRect get() = iconBounds
    val pressedAlpha: Int? get() = alpha
    val backgroundAlpha: Int? get() = backgroundTransparency
    val elevation: Float get() = shadowDepth
    val bgNormalThemeKey: String? get() = backgroundImage
    val bgPressedThemeKey: String? get() = backgroundImageHighlight
    val iconNormalThemeKey: String? get() = iconName
    val iconPressedThemeKey: String? get() = highlightIcon

    /** The small label in the key's corner: its first popup key, when that kind of hint is on. */
    val keyHintMap = KeyHints()

    inner class KeyHints {
        fun resolve(configuration: KeyHintConfiguration): Lazy<KeyData?> {
            val hint = hintData?.takeIf {
                val isNumber = it.type == KeyType.NUMERIC || it.code in '0'.code..'9'.code
                if (isNumber) configuration.numberHints else configuration.symbolHints
            }
            return lazyOf(hint)
        }
    }

    fun compute(state: KeyboardState) {
        val computed = data.compute(state)
        computedData = computed ?: TextKeyData.UNSPECIFIED
        isVisible = computed != null
        val isShiftKey = computedData.code == SHIFT
        isShifted = isShiftKey && state.isShifted
        isCapsLocked = isShiftKey && state.shiftState == InputShiftState.CAPS_LOCK
        val popup = computed?.popup
        hintData = popup?.main?.compute(state)
        computedPopups = popup?.popupKeys?.toList()?.mapNotNull { it.compute(state) } ?: emptyList()
    }

    override fun toString(): String = "TextKey($computedData)"

    companion object {
        private const val SHIFT = -11
    }
}
