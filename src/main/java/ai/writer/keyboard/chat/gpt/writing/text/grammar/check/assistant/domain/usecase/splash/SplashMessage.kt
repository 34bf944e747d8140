/*
 * Defines the closed set of inputs the splash flow takes. Each subclass carries one payload, such
 * as a flag, a banner config, restored purchases, loaded HTML banners or a banner event, and
 * because the class is sealed, a when over these variants can be exhaustive.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.BannerConfig
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner.HtmlBanner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.Message

sealed class SplashMessage : Message {

    data class Init(val isInappBanner: Boolean) : SplashMessage()
    data class OnBannerConfig(val enterBannerConfig: BannerConfig) : SplashMessage()
    /**
     * The payload is a non-null list, so an empty result arrives as an empty list and not as null.
     */
    data class OnPurchasesRestored(val purchases: List<PurchaseDetails>) : SplashMessage()
    data class OnHtmlBannersLoaded(val htmlBanners: List<HtmlBanner>) : SplashMessage()
    data class OnHtmlBannerEvent(val htmlBannerEvent: HtmlBannerEvent) : SplashMessage()
    /**
     * With no payload, one shared data object instance stands for every timeout signal.
     */
    data object OnMaxWaitingTime : SplashMessage()
}
