/*
 * Declares an empty interface with no members, which the data source implementation satisfies.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.datasource

interface BannerDataDataSource
