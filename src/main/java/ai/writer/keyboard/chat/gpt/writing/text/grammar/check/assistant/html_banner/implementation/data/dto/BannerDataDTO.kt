/*
 * Describes one banner data entry that Gson reads from JSON, with each field bound to its
 * snake_case key through SerializedName, and every field is nullable, so an absent key yields
 * null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing this class, and Gson needs those fields to
 * match the JSON keys when it reads them by reflection.
 */
@Keep
data class BannerDataDTO(
    @SerializedName("duration") val duration: Int?,
    @SerializedName("duration_type") val durationType: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("rated_price") val ratedPrice: String?,
    @SerializedName("duration_rate") val durationRate: Float?,
    @SerializedName("trial_available") val trialAvailable: Boolean?,
    @SerializedName("trial_duration") val trialDuration: Int?,
    @SerializedName("trial_duration_type") val trialDurationType: String?,
)
