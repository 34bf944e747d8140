/*
 * Declares the write side for a Boolean banner-on-screen value.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

interface InappBannerOnScreenStateEmitter : FlowObserverEmitter<Boolean>
