/*
 * A marker interface with no members, implemented by Success.HttpResponse and Failure.HttpError.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result

interface HttpResponse
