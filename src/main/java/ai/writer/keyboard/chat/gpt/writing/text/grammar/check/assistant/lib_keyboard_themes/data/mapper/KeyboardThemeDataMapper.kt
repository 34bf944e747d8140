/*
 * Turns a stored theme row into the domain KeyboardTheme. Id, paths and name are copied unchanged,
 * and the row's config JSON string is parsed into KeyboardThemeConfig with the injected Gson.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardTheme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardThemeConfig
import com.google.gson.Gson

class KeyboardThemeDataMapper(
    private val gson: Gson,
) : DataMapper<KeyboardThemeDto, KeyboardTheme> {

    override fun map(out: KeyboardThemeDto): KeyboardTheme {
        // A null result from Gson becomes a NullPointerException at the !!, and malformed JSON
        // throws from fromJson, so a caller never receives a theme without a config.
        val keyboardTheme = gson.fromJson(
            out.config,
            KeyboardThemeConfig::class.java
        )!!
        return KeyboardTheme(
            id = out.id,
            themePath = out.themePath,
            previewPath = out.previewPath,
            backgroundPath = out.backgroundPath,
            name = out.name,
            config = keyboardTheme,
        )
    }
}
