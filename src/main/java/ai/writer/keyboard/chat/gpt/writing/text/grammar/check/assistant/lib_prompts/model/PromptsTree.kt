/*
 * Gson root object that holds the list of categories read from the key "categories".
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model

import com.google.gson.annotations.SerializedName

data class PromptsTree(@SerializedName("categories") val categories: List<Category>)
