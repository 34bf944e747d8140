/*
 * Holds one product's offer values for a banner; every field but duration is nullable.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.htmlbanner.data

internal data class HtmlDataBanner(
    val productId: String?,
    val duration: Int,
    val durationType: String?,
    val price: String?,
    val ratedPrice: String?,
    val durationRate: String?
) : HtmlData
