/*
 * Declares an empty class: it has no members or behavior.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory

class PurchaseHistoryRecordMapper
