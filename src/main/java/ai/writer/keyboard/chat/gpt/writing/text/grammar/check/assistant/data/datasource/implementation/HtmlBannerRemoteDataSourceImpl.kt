/*
 * Downloads the banner definitions for an app version and flattens them into HtmlBannerDto rows.
 * On first use it builds an OkHttp client and a Retrofit instance, then stores the created
 * BannerApi on the shared BannerRemoteProvider. The response maps each group key to a list of
 * entries, and each entry becomes one DTO tagged with its key. A result that is not a success
 * gives an empty list, but an entry with no url or no show flag throws.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.banner.BannerApi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.banner.BannerRemoteProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.adapter.ApiResultAdapterFactory
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.serverBaseUrl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.exception.MapperException
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerRemoteDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.htmlbanner.HtmlBannerRemoteMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class HtmlBannerRemoteDataSourceImpl(
    private val remoteProvider: BannerRemoteProvider,
    private val mapper: HtmlBannerRemoteMapper,
) : HtmlBannerRemoteDataSource {
    override suspend fun getBannersByVersion(version: String): List<HtmlBannerDto> {
        // The banner API is created lazily on first use
        if (remoteProvider.bannerApi == null) {
            // Connecting times out after 5 seconds and reading or writing after 30 seconds. The
            // provider's network check interceptor runs on every request.
            val client = OkHttpClient.Builder()
                .addInterceptor(remoteProvider.networkCheckInterceptor)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(5L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
            val gson = Gson()
            val retrofit = Retrofit.Builder()
                .baseUrl(serverBaseUrl("https://banners.example/keyboardai_android/conf/release/"))
                .client(client)
                .addCallAdapterFactory(ApiResultAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            // Stored on the provider, not in this class, so every later call that shares the
            // provider skips the setup above.
            remoteProvider.bannerApi = retrofit.create(BannerApi::class.java)
        }
        // Any ApiResult other than Success falls to the else branch and returns an empty list, so
        // callers cannot tell a failed fetch from having no banners.
        return when (
            val response =
                remoteProvider.bannerApi!!
                    .fetchBanners(version)
        ) {
            is ApiResult.Success -> {
                val items = response.value
                val banners = ArrayList<HtmlBannerDto>()
                // Each map key names a banner group; groups containing "onboarding" are onboarding banners
                for ((key, remotes) in items) {
                    for (remote in remotes) {
                        // The throw also drops the banners already collected, so one bad entry
                        // fails the whole call.
                        val url = remote.url ?: throw MapperException("url can't be null")
                        // The match is case-sensitive: the key home_onboarding counts as
                        // onboarding, but Onboarding does not.
                        val isOnboarding = key.contains("onboarding", false)
                        val show = remote.isShow ?: throw MapperException("show can't be null")
                        banners.add(HtmlBannerDto(null, url, isOnboarding, show, false, key))
                    }
                }
                // Order follows the map's iteration order, then each group's list. For example,
                // onboarding_a with 2 entries and main with 1 entry give 3 DTOs, and the first two
                // are flagged as onboarding.
                banners
            }
            else -> emptyList()
        }
    }
}
