/*
 * Gson-mapped category that holds an id, a name and the prompts belonging to it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("prompts") val prompts: List<Prompt>,
) {
    /**
     * Empty companion, so extension functions can be declared on Category.Companion.
     */
    companion object
}
