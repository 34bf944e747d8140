/*
 * Gson-mapped record that ties a UUID to a list of favorite prompt entries; promptIds is null when
 * the key is absent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class FavoriteIds(
    @SerializedName("uuid") val uuid: UUID,
    @SerializedName("promptIds") val promptIds: List<FavoritePromptInfo>?
)
