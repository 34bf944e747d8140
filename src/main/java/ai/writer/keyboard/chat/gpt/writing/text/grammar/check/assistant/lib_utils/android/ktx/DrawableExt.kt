/*
 * Copies a drawable through its constant state, or returns null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx

import android.graphics.drawable.Drawable

fun Drawable.cloneDrawable() = constantState?.newDrawable()
