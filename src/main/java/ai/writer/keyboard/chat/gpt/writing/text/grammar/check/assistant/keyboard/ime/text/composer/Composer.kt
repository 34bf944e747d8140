package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.composer

/**
 * How typed text is composed, read from JSON by its "$" type (AppSetupLambda cases 21, 22).
 */
interface Composer
