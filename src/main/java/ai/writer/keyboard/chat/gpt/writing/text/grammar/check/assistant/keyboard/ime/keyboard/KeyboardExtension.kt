package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.ext.Extension
import kotlinx.serialization.Serializable

/**
 * The extension kind that holds keyboard layouts (AppSetupLambda case 21).
 */
@Serializable
class KeyboardExtension : Extension
