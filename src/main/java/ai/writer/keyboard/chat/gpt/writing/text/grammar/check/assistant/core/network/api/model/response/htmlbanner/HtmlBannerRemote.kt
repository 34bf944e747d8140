/*
 * Gson model for a banner's url and show flag. Both fields are nullable, so absent JSON keys leave
 * them null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.htmlbanner

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HtmlBannerRemote(
  @field:SerializedName("url") val url : String?,
  @field:SerializedName("show") val isShow : Boolean?
)
