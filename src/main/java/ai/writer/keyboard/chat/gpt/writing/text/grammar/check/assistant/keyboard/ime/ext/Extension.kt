package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.ext

/**
 * An extension of the keyboard, read from JSON by its "$" type (AppSetupLambda case 21).
 */
interface Extension
