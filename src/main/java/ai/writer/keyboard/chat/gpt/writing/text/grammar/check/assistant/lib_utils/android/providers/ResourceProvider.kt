package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface

/**
 * Resources are read from the context on every access rather than cached, so each call sees
 * whatever the context returns then.
 */
class ResourceProvider(private val context: Context){
    fun font(): Typeface {
        return resources.getFont(R.font.euclid_circular_b_bold)
    }

    val resources: Resources
        get() {
            return context.resources
        }


    fun string(stringRes: Int): String {
        return resources.getString(stringRes)
    }
}
