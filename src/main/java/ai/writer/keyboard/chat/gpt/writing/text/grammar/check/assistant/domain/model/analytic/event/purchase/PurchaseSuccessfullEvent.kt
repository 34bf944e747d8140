/*
 * Turns a completed purchase into two Amplitude events that share the name "purchase_successfull".
 * toAnalyticEvent carries the banner, product and placement that led to the purchase, while
 * toUserPropertyEvent carries only a subscription_active flag. A caller that logs both gets the
 * purchase details and the user-level flag as separate objects built from the same instance.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.UserProperty

internal class PurchaseSuccessfullEvent(
    bannerId: String,
    productId: String,
    placement: String,
) : BaseAnalyticEvent, EventProperty, UserProperty {

    val params: Map<String, String> = mapOf(
        "banner_id" to bannerId,
        "product_id" to productId,
        "placement" to placement,
    )

    /**
     * Hard-coded to "1", the same string as SubscriptionStatus.ACTIVE's slug, so this event always
     * reports subscription_active as 1 whatever productId was bought.
     */
    val subscriptionProperties: Map<String, String> = mapOf("subscription_active" to "1")

    override fun toAnalyticEvent(): AnalyticEvent =
        AnalyticEvent("purchase_successfull").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            params.forEach { (name, value) ->
                addProperty(name, value, AnalyticTracker.AMPLITUDE)
            }
        }

    override fun toUserPropertyEvent(): AnalyticEvent =
        AnalyticEvent("purchase_successfull").apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            subscriptionProperties.forEach { (name, value) ->
                addProperty(name, value, AnalyticTracker.AMPLITUDE)
            }
        }
}
