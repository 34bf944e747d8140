package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing

/**
 * Declares no members, so the forwarder depends on the concrete implementation instead.
 */
interface BillingRemoteDataSource
