/*
 * Three policies for showing input UI in landscape: dynamic, never or always.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.model

enum class LandscapeInputUiMode {
    DYNAMICALLY_SHOW,
    NEVER_SHOW,
    ALWAYS_SHOW;

    companion object
}
