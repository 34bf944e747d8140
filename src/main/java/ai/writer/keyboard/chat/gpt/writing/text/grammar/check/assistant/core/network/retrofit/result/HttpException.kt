/*
 * An Exception with no message and an optional cause, separate from retrofit2.HttpException.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result

class HttpException(
  cause: Throwable? = null,
) : Exception(null, cause)
