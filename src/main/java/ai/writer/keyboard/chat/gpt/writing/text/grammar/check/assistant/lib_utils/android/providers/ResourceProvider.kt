/*
 * Wraps an Android Context so callers can read two bundled typefaces (bold and regular), strings,
 * resources and the package name. Each accessor goes back to the context on every call, so nothing
 * is cached.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface

class ResourceProvider(val context: Context){
    fun getTypeface(): Typeface {
        return resources.getFont(R.font.euclid_circular_b_bold)
    }

    fun getRegularTypeface(): Typeface {
        return resources.getFont(R.font.euclid_circular_b_regular)
    }

    /**
     * This is read from context on every access instead of being stored, so it always reflects
     * whatever Resources the context currently returns.
     */
    val resources: Resources
        get() {
            return context.resources
        }

    val packageName: String
        get() = context.packageName

    fun getString(stringRes: Int): String {
        return resources.getString(stringRes)
    }
}
