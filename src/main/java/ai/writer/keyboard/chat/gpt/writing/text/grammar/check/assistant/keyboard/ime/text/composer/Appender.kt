package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.composer

import kotlinx.serialization.Serializable

/**
 * The composer that appends each typed text as it is; JSON with an unknown or missing type reads
 * as this one (AppSetupLambda case 22).
 */
@Serializable
object Appender : Composer
