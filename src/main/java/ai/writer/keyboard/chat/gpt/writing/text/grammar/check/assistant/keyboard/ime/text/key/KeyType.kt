package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a key does; layouts name it by the lowercase serial name.
 */
@Serializable
enum class KeyType {
    @SerialName("character") CHARACTER,
    @SerialName("enter_editing") ENTER_EDITING,
    @SerialName("function") FUNCTION,
    @SerialName("modifier") MODIFIER,
    @SerialName("numeric") NUMERIC,
    @SerialName("system_gui") SYSTEM_GUI,
}
