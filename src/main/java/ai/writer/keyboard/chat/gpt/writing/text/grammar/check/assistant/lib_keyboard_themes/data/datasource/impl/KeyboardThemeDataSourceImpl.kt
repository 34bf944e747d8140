/*
 * Builds the list of themes shipped inside the app's assets. Each name listed under the
 * keyboards/themes asset directory goes to KeyboardThemeAssetsConverter together with a new Gson
 * instance and the asset manager. The conversion runs inside runCatchingOrNull, and only non-null
 * results are added, so an entry that yields null is left out and the rest still load.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.listAssets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.runCatchingOrNull
import android.content.Context
import com.google.gson.GsonBuilder

class KeyboardThemeDataSourceImpl(
    internal val context: Context
) : KeyboardThemeDataSource {
    override fun loadThemes(): List<KeyboardThemeDto> {
        // read directory
        val directories = context.assets.listAssets("keyboards/themes")
        // No listed entries means no themes, so the method skips building the list.
        if (directories.isEmpty()) return emptyList()

        // Convert JSON
        val result = ArrayList<KeyboardThemeDto>()
        directories.forEach { name ->
            runCatchingOrNull("Cannot read keyboard theme $name from assets") {
                // A new converter and Gson are created for each entry, and results keep the order
                // of the asset listing.
                KeyboardThemeAssetsConverter()
                    .convert(GsonBuilder().create(), context.assets, name)
            }?.also {
                result.add(it)
            }
        }
        return result
    }

}
