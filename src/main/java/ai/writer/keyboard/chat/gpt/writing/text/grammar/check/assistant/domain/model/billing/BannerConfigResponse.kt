/*
 * Holds a banner configuration parsed from JSON by Gson, with SerializedName mapping each JSON
 * key, including the snake_case ones, onto a property.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.billing

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key leaves null; a null enableClose is
 * distinct from false.
 */
data class BannerConfigResponse(
    @SerializedName("bannerId")
    val bannerId: String? = null,

    @SerializedName("productId")
    val productId: String? = null,

    @SerializedName("title")
    val title: Map<String, String>? = null,

    @SerializedName("button_title")
    val buttonTitle: Map<String, String>? = null,

    @SerializedName("details_title")
    val detailsTitle: Map<String, String>? = null,

    @SerializedName("enable_close")
    val enableClose: Boolean? = null
)
