/*
 * Holds one immutable snapshot of splash state as a State. Every property is a val, so changes
 * must go through copy(), which builds a new instance, and equality is structural.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.BannerConfig
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner.HtmlBanner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.State
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion

/**
 * enterBannerConfig, purchases and firebaseProductId are nullable and can be absent, while
 * htmlBanners is a non-null list that can at most be empty; the last and installed AppVersion are
 * stored separately.
 */
data class SplashState(
    val lastAppVersion: AppVersion,
    val installedAppVersion: AppVersion,
    val isOnboardingShown: Boolean,
    val enterBannerConfig: BannerConfig?,
    val purchases: List<PurchaseDetails>?,
    val firebaseProductId: String?,
    val isPurchaseRestoreTracked: Boolean,
    val htmlBanners: List<HtmlBanner>,
    val htmlBannerState: HtmlBannerEvent,
    val isInappBanner: Boolean,
    val snEventName: String
) : State
