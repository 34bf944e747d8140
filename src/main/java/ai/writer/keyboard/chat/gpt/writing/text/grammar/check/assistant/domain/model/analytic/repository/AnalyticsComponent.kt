/*
 * Declares the contract that analytics back ends implement: user identity, user properties, events
 * and purchases, plus the Android activity lifecycle callbacks inherited from
 * Application.ActivityLifecycleCallbacks.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.repository

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.PurchaseEvent

import android.app.Application

/**
 * Implementations must also supply every lifecycle callback, and they receive them only after
 * being registered with the Application.
 */
interface AnalyticsComponent : Application.ActivityLifecycleCallbacks {
    fun setUserId(userId: String)
    fun setUserProperty(event: AnalyticEvent)
    fun trackEvent(event: AnalyticEvent)
    fun trackPurchase(event: PurchaseEvent)
}
