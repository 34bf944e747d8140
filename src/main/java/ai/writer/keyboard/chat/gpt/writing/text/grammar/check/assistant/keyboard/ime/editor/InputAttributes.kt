/*
 * Splits an EditorInfo.inputType into its class and, for text and number fields, its variation,
 * using InputType's masks. Every other class gets NORMAL.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor

import android.text.InputType

/**
 * The class and variation bits of an EditorInfo.inputType.
 */
class InputAttributes(inputType: Int) {
    enum class Type { NULL, DATETIME, NUMBER, PHONE, TEXT }

    enum class Variation {
        NORMAL,
        EMAIL_ADDRESS,
        WEB_EMAIL_ADDRESS,
        PASSWORD,
        VISIBLE_PASSWORD,
        WEB_PASSWORD,
        NUMBER_PASSWORD,
        URI,
        OTHER,
    }

    /**
     * TYPE_MASK_CLASS keeps only the class bits, so flags such as TYPE_TEXT_FLAG_CAP_SENTENCES
     * don't change the result. A zero class matches no branch and gives NULL.
     */
    val type: Type = when (inputType and InputType.TYPE_MASK_CLASS) {
        InputType.TYPE_CLASS_DATETIME -> Type.DATETIME
        InputType.TYPE_CLASS_NUMBER -> Type.NUMBER
        InputType.TYPE_CLASS_PHONE -> Type.PHONE
        InputType.TYPE_CLASS_TEXT -> Type.TEXT
        else -> Type.NULL
    }

    val variation: Variation = when (type) {
        // Text variations without an entry, such as TYPE_TEXT_VARIATION_PERSON_NAME, become OTHER.
        Type.TEXT -> when (inputType and InputType.TYPE_MASK_VARIATION) {
            InputType.TYPE_TEXT_VARIATION_NORMAL -> Variation.NORMAL
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> Variation.EMAIL_ADDRESS
            InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS -> Variation.WEB_EMAIL_ADDRESS
            InputType.TYPE_TEXT_VARIATION_PASSWORD -> Variation.PASSWORD
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> Variation.VISIBLE_PASSWORD
            InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD -> Variation.WEB_PASSWORD
            InputType.TYPE_TEXT_VARIATION_URI -> Variation.URI
            else -> Variation.OTHER
        }
        // Number fields only tell the password variation apart: TYPE_CLASS_NUMBER |
        // TYPE_NUMBER_VARIATION_PASSWORD gives NUMBER_PASSWORD, and any other number variation
        // gives NORMAL.
        Type.NUMBER -> if (inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            Variation.NUMBER_PASSWORD
        } else {
            Variation.NORMAL
        }
        else -> Variation.NORMAL
    }
}
