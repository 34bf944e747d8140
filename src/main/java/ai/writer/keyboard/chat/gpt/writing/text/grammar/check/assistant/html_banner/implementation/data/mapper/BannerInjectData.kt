/*
 * Gson model that maps the "inapps" JSON object to banner DTOs keyed by string. @Keep preserves
 * the class for reflective parsing, and the map may be null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.dto.BannerDataDTO

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BannerInjectData(
    @SerializedName("inapps") val inapps: Map<String, BannerDataDTO>?
)
