/*
 * Maps stored swipe preference strings to actions. from falls back to NO_ACTION for any unknown
 * id; for example, from("x") gives NO_ACTION.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.gestures

/**
 * What a swipe does, by its stored preference value.
 */
enum class SwipeAction(val id: String) {
    NO_ACTION("no_action"),
    DELETE_CHARACTERS_PRECISELY("delete_characters_precisely"),
    SELECT_CHARACTERS_PRECISELY("select_characters_precisely"),
    SELECT_WORDS_PRECISELY("select_words_precisely");

    companion object {
        fun from(id: String): SwipeAction = values().firstOrNull { it.id == id } ?: NO_ACTION
    }
}
