/*
 * Marker interface with no members and no behaviour of its own.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

interface OnBoardingFlow
