package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of text field, which lets layouts swap keys (e.g. "@" for email fields).
 */
@Serializable
enum class KeyVariation {
    @SerialName("all") ALL,
    @SerialName("email_address") EMAIL_ADDRESS,
    @SerialName("normal") NORMAL,
    @SerialName("password") PASSWORD,
    @SerialName("uri") URI,
}
