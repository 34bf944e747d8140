/*
 * Retrofit interface for the versioned banner settings file.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.banner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.htmlbanner.HtmlBannerRemote
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path

interface BannerApi {
    /**
     * A version of "v2" requests v2/settings/ban.json from the base URL; the result comes wrapped
     * in ApiResult as a map from key to banner list.
     */
    @GET("{version}/settings/ban.json")
    suspend fun fetchBanners(@Path("version") version: String): ApiResult<Map<String, List<HtmlBannerRemote>>>
}
