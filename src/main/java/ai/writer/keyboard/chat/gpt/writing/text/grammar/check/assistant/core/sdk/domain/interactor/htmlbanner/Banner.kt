/*
 * Models a banner as a sealed choice of two variants sharing a url. Sn takes any url, and Embedded
 * defaults to a fixed asset-host page.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner

sealed interface Banner {
    val url: String

    data class Sn(
        override val url: String
    ) : Banner

    data class Embedded(
        override val url: String = "https://appassets.androidplatform.net/assets/banner/index.html"
    ) : Banner
}
