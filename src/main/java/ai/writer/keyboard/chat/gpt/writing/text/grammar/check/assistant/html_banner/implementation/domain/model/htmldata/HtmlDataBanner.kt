/*
 * Immutable price data for one banner product; ratedPrice has no override, so it is an extra field
 * outside HtmlData.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.htmldata

data class HtmlDataBanner(
    override val productId: String,
    override val duration: Int,
    override val durationType: String,
    override val price: String,
    val ratedPrice: String?,
    override val durationRate: Float?,
) : HtmlData
