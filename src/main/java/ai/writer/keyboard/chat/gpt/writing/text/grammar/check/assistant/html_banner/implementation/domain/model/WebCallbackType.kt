/*
 * Enumerates the callback kinds a banner page can trigger, keeping their URL forms as private
 * constants.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model

enum class WebCallbackType {
    Statistic,
    Close,
    GetSubscription,
    ProductIds,
    OpenLink;

    companion object {
        /**
         * Statistic has an http form and a custom-scheme form, and both pass the interactor's
         * allowed-host check.
         */
        private const val STATISTIC_1 = "http://callquietly.io/statistic"
        private const val STATISTIC_2 = "callquietly://statistic"
        private const val PRODUCT_IDS = "callquietly://callquietly.io/productIds"
        private const val CLOSE = "http://callback.io/close"
        private const val GET_PREMIUM = "http://callquietly.io/getpremium/"
        private const val OPEN_LINK = "http://callquietly.io/url/open?path="
    }
}
