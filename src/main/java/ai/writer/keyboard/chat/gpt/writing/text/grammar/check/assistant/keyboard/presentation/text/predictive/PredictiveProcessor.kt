/*
 * Declares the contract that the predictive suggestion implementation fulfills.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.predictive

interface PredictiveProcessor {
}
