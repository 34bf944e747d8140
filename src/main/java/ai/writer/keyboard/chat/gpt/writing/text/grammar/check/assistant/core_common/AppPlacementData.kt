/*
 * Lists app placements, each with a string key. It is Parcelable so it can travel in Bundles.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AppPlacementData(val placement: String): Parcelable {
    ONBOARDING("onboarding"),
    KEYBOARD_LIMIT("limits"),
    CHAT_LIMIT("chat_limits");
}
