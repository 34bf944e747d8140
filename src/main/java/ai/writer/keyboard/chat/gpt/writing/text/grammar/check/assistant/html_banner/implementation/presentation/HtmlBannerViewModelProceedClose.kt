/*
 * Handles the user closing the HTML banner: the onboarding placement logs analytics first, then
 * state is marked closed by the user and navigation follows the placement.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.app.FirstEventAfterSubscriptionScreenEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.app.MainScreenShownEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.proceedClose(
    model: HtmlBannerViewModel
) {
    if (model.bannerPlacement == BannerPlacement.ONBOARDING) {
        val bannerInteractor = model.htmlBannerInteractor
        // With the banner disabled, the first-event-after-subscription event is tracked and banner
        // state is cleared; the main-screen event is tracked either way.
        if (!bannerInteractor.isBannerEnabled()) {
            model.analyticInteractor.track(FirstEventAfterSubscriptionScreenEvent())
            bannerInteractor.clearBannerState()
        }
        model.analyticInteractor.track(MainScreenShownEvent())
    }

    with(model) { reduce { copy(isViewClosedByUser = true) } }

    // Limit placements navigate back with isSuccess false; every other placement posts
    // NavigateToMainScreen.
    when (model.bannerPlacement) {
        BannerPlacement.KEYBOARD_LIMIT,
        BannerPlacement.CHAT_LIMIT -> model.navigateBack(isSuccess = false)

        else -> model.post(HtmlBannerViewModel.Event.NavigateToMainScreen)
    }
}
