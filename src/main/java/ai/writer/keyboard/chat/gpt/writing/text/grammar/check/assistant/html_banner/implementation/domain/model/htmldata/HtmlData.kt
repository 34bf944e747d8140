/*
 * Sealed product pricing model, so a when over HtmlData only has to handle the plain and the trial
 * variant.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.htmldata

sealed interface HtmlData {
    val productId: String
    /**
     * Nullable here and in both variants, so readers must handle its absence.
     */
    val durationRate: Float?
    val duration: Int
    val durationType: String

    data class HtmlBannerData(
        override val productId: String,
        override val duration: Int,
        override val durationType: String,
        val price: String,
        val ratedPrice: String?,
        override val durationRate: Float?,
    ) : HtmlData

    /**
     * Same fields as HtmlBannerData plus trial availability, length and unit.
     */
    data class HtmlBannerTrialData(
        override val productId: String,
        override val duration: Int,
        override val durationType: String,
        val price: String,
        val ratedPrice: String?,
        override val durationRate: Float?,
        val trialAvailable: Boolean,
        val trialDuration: Int,
        val trialDurationType: String,
    ) : HtmlData
}
