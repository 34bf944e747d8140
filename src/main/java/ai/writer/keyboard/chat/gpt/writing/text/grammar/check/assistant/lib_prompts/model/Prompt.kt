/*
 * Gson-mapped prompt with title, subtitle, text and question strings; isPopular stays null when
 * the JSON omits it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so a Prompt can be put
 * into a Bundle or Intent.
 */
@Parcelize
data class Prompt(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("text") val text: String,
    @SerializedName("questions") val questions: List<String>,
    @SerializedName("isPopular") val isPopular: Boolean?
) : Parcelable
