/*
 * Builds the enter-banner BannerConfig from remote config, billing prices and injected defaults.
 * The product id comes from the banner JSON if it has one, then from the PRODUCT_ID_LIFETIME key,
 * then from a fixed fallback. Billing supplies the price; without one, a default is picked by the
 * id's prefix. Every text and flag field comes from the parsed JSON when present, otherwise from
 * the default banner.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.banner_config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.BannerConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.BannerConfig
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.billing.BannerConfigResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.runCatchingOrNull
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.wrapAsyncError

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.koin.core.component.KoinComponent

internal class BannerConfigInteractorImpl(
    defaultEnterBannerConfigProvider: DataProvider<BannerConfig>,
    defaultPriceProvider: DataProvider<@JvmSuppressWildcards String>,
    defaultItemPriceProvider: DataProvider<@JvmSuppressWildcards String>,
    private val billingInteractor: BillingInteractor,
    private val configManager: ConfigManager,
    private val gson: Gson,
) : BannerConfigInteractor, KoinComponent {
    /**
     * Both default prices are read once at construction and stored, so later changes in their
     * providers are not seen here.
     */
    private val defaultPrice = defaultPriceProvider.provide()
    private val defaultItemPrice = defaultItemPriceProvider.provide()

    private val defaultBannerConfig = defaultEnterBannerConfigProvider.provide()

    override suspend fun bannerConfig(): BannerConfig =
        wrapAsyncError("Cannot retrieve enter banner config", defaultBannerConfig) {
            // This is a var because a productId in the banner JSON replaces it below; an empty
            // config string selects the hardcoded id instead.
            var productId = configManager.getString(ConfigKey.PRODUCT_ID_LIFETIME).ifEmpty { "ai.keyboard.android.sub.gr1.1y_20" }
            val json = configManager.getString(ConfigKey.ENTER_BANNER_CONFIG)
            val response =
                runCatchingOrNull("Cannot parse banner config") {
                    // The anonymous TypeToken gives Gson the full target type; response may end up
                    // null, and every later read of it uses safe calls so each field can fall
                    // back.
                    gson.fromJson<BannerConfigResponse>(json, object : TypeToken<BannerConfigResponse>() {}.type)
                }
            response?.productId?.let { productId = it }
            // Without a price from billing, fall back to the default subscription or item price
            val price =
                billingInteractor.getPrice(productId) ?: when {
                    // For example, an id starting with ai.keyboard.android.sub that has no billing
                    // price gets defaultPrice, while any other id such as com.example.item gets
                    // defaultItemPrice.
                    productId.startsWith("ai.keyboard.android.sub") -> defaultPrice
                    else -> defaultItemPrice
                }
            // Each null field falls back on its own, so a response with only bannerId set still
            // gets the default titles, button titles and enableClose.
            BannerConfig(
                bannerId = response?.bannerId ?: defaultBannerConfig.bannerId,
                productId = productId,
                price = price,
                titles = response?.title ?: defaultBannerConfig.titles,
                detailsTitles = response?.detailsTitle ?: defaultBannerConfig.detailsTitles,
                buttonTitles = response?.buttonTitle ?: defaultBannerConfig.buttonTitles,
                enableClose = response?.enableClose ?: defaultBannerConfig.enableClose,
            )
        }
}
