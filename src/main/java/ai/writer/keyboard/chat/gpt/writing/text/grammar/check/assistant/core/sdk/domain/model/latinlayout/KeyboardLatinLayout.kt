/*
 * Describes a Latin keyboard layout by name and numeric id, with a flag saying whether it is
 * enabled.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout

data class KeyboardLatinLayout(
    val latinLayoutName: String,
    val id: Int,
    val isEnabled: Boolean
) {
    /**
     * Hashes id, then name, then the enabled flag, chaining with 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + latinLayoutName.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeyboardLatinLayout(id=$id, latinLayoutName=$latinLayoutName, isEnabled=$isEnabled)"
    }
}
