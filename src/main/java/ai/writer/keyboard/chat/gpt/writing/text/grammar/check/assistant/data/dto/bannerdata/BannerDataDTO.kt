/*
 * Models one banner's subscription price, duration and trial terms as Gson reads them from the
 * JSON keys named in @SerializedName.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.dto.bannerdata

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-arg constructor and any key missing from
 * the JSON leaves its field null.
 */
data class BannerDataDTO(
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("duration_type") val durationType: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("rated_price") val ratedPrice: String? = null,
    @SerializedName("duration_rate") val durationRate: Float? = null,
    @SerializedName("trial_available") val trialAvailable: Boolean? = null,
    @SerializedName("trial_duration") val trialDuration: Int? = null,
    @SerializedName("trial_duration_type") val trialDurationType: String? = null,
)
