/*
 * Holds one banner's product, price and close setting, with the title, detail and button texts
 * kept as string-keyed maps.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing

data class BannerConfig(
    val bannerId: String,
    val productId: String,
    val price: String,
    val titles: Map<String, String>,
    val detailsTitles: Map<String, String>,
    val buttonTitles: Map<String, String>,
    val enableClose: Boolean,
)
