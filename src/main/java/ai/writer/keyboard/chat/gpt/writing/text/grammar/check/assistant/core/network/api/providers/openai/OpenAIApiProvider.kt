/*
 * Holds the timeout and header interceptors next to an api slot. The slot starts null and is
 * mutable, so readers must handle null until it is set.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.ProxyHeaderInterceptor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors.TimeoutInterceptor

internal class OpenAIApiProvider(
  val timeoutInterceptor: TimeoutInterceptor,
  val headerInterceptor: ProxyHeaderInterceptor,
) {

  var api: OpenAIApi? = null
}
