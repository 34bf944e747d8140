/*
 * Declares an empty interface with no members, so it adds no behaviour to implementers.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api

interface WebBannerFlow
