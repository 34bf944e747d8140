package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support

/**
 * Marker bounding the state type of Store.
 */
interface State
