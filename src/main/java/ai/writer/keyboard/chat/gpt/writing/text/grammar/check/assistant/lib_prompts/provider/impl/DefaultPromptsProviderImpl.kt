/*
 * Loads the default prompts as one string from an app raw resource through the application
 * Context. Any failure is logged and yields null. Either way, the result is logged under a fixed
 * tag before it is returned.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider.DefaultPromptsProvider
import android.content.Context
import timber.log.Timber

class DefaultPromptsProviderImpl(
    private val appContext: Context
): DefaultPromptsProvider {
    override fun loadDefaultPrompts(): String? {
        var localizedPrompts: String? = null
        // The whole resource is read into memory, and use closes the reader even when reading
        // throws.
        try {
            // Raw resource holding the default prompts
            localizedPrompts = appContext.resources.openRawResource(R.raw.default_prompts).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            // Any exception leaves localizedPrompts null, so callers get null and no error.
            Timber.d(e)
        }
        Timber.tag("InAppDefaultPromptsLocalized").d(localizedPrompts)
        return localizedPrompts
    }
}
