/*
 * Gson type token for an untyped, nullable value.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx

import com.google.gson.reflect.TypeToken

internal class ObjectTypeToken : TypeToken<Any?>()
