/*
 * An IOException with an optional message and no cause; @JvmOverloads adds a no-argument
 * constructor for Java.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.exceptions

import java.io.IOException

class NoNetworkException @JvmOverloads constructor(
  message: String? = null,
) : IOException(message, null)
