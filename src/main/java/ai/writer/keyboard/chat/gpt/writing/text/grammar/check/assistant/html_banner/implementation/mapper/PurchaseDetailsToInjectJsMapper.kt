/*
 * Declares a class whose only member is an empty companion object.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper

class PurchaseDetailsToInjectJsMapper {
    companion object
}
