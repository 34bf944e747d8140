/*
 * Names the three points where a review prompt can be checked.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview

enum class RatePlacement {
  KEYBOARD,
  CHAT_SESSION,
  CHAT_REQUEST,
}
