/*
 * Declares the write side for HtmlBannerEvent values.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

interface HtmlBannerStateEmitter : FlowObserverEmitter<HtmlBannerEvent>
