/*
 * Only sets a one-time Timber tag, which applies to the next log call.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.billing

import timber.log.Timber

class SecurityBilling {

    init {
        Timber.tag("IABUtil/Security")
    }

    companion object
}
