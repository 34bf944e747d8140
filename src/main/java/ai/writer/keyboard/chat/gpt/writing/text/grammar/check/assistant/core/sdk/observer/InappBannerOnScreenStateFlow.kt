/*
 * Declares the read side for a Boolean banner-on-screen value.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

interface InappBannerOnScreenStateFlow : FlowObserver<Boolean>
