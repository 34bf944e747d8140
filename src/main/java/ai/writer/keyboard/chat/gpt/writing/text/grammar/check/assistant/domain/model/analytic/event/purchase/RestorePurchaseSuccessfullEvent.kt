/*
 * Reports a successful purchase restore as an Amplitude event carrying the banner and product ids.
 * Unlike PurchaseSuccessfullEvent, it has no user-property variant, so it sends no
 * subscription_active flag.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.AnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.BaseAnalyticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.common.EventProperty

internal class RestorePurchaseSuccessfullEvent(
    bannerId: String,
    product: String,
) : BaseAnalyticEvent, EventProperty {

    val properties: Map<String, String> = mapOf(
        "banner_id" to bannerId,
        "product_id" to product,
    )
    /**
     * Exposed as a property, so the same name used for the AnalyticEvent below can also be read by
     * other code.
     */
    val eventName: String = "restore_purchase_successfull"

    override fun toAnalyticEvent(): AnalyticEvent =
        AnalyticEvent(eventName).apply {
            addTracker(AnalyticTracker.AMPLITUDE)
            properties.forEach { (name, value) ->
                addProperty(name, value, AnalyticTracker.AMPLITUDE)
            }
        }
}
