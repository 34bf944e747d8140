/*
 * Holds the same offer values as HtmlDataBanner plus trial fields: whether a trial is available,
 * its duration and its duration type.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.htmlbanner.data

internal data class HtmlTrialDataBanner(
    val productId: String?,
    val duration: Int,
    val durationType: String?,
    val price: String?,
    val ratedPrice: String?,
    val durationRate: String?,
    val trialAvailable: Boolean,
    val trialDuration: Int,
    val trialDurationType: String?
) : HtmlData
