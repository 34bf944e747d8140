/*
 * Takes event objects from callers, converts them and forwards the results to the
 * AnalyticsComponent it was built with.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.PurchaseEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.UserProperty
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.repository.AnalyticsComponent

class AnalyticInteractor(
    private val analyticsManager: AnalyticsComponent
) {
    fun track(item: BaseAnalyticEvent) {
        // An item that is also a UserProperty has its property set first, and its regular event is
        // still tracked below, so such items produce both.
        if (item is UserProperty) analyticsManager.setUserProperty(item.toUserPropertyEvent())
        analyticsManager.trackEvent(item.toAnalyticEvent())
    }

    /**
     * Delegates to track, so user properties are handled the same way there.
     */
    fun logEvent(item: BaseAnalyticEvent) = track(item)

    /**
     * Sets only the property; unlike track, no regular event is sent.
     */
    fun setUserProperty(item: UserProperty) = analyticsManager.setUserProperty(item.toUserPropertyEvent())

    // Purchases carry no analytic event of their own: they go to the purchase trackers.
    fun track(item: PurchaseEvent) = analyticsManager.trackPurchase(item)
}
