/*
 * Wraps a billing response code Int as an inline value class.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing

@JvmInline
value class BillingResponse(val code: Int) {
    override fun toString(): String {
        return "BillingResponse(code=$code)"
    }
}
