/*
 * Narrows the generic emitter contract to values of type ScreenFlow.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

interface ScreenStateEmitter: FlowObserverEmitter<ScreenFlow>
