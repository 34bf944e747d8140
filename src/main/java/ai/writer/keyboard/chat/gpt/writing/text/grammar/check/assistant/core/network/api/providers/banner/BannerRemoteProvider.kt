/*
 * Keeps a NetworkCheckInterceptor and a public, nullable BannerApi that starts null, so callers
 * must null-check it before use.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.banner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.NetworkCheckInterceptor

class BannerRemoteProvider(val networkCheckInterceptor: NetworkCheckInterceptor) {
    var bannerApi: BannerApi? = null

    companion object {

    }
}
