/*
 * Lists banner placements, each paired with the name string used for its events.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common

enum class BannerPlacement(val snEventName: String) {
    ONBOARDING("onboarding"),
    KEYBOARD_LIMIT("limits"),
    CHAT_LIMIT("chat_limits");

    companion object
}
