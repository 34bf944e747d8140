/*
 * Maps a stored preview row to the KeyboardThemePreview model by copying id, preview path and name
 * one to one, with no parsing or checks.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemePreviewDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardThemePreview

class KeyboardThemePreviewDataMapper : DataMapper<KeyboardThemePreviewDto, KeyboardThemePreview> {

    override fun map(out: KeyboardThemePreviewDto): KeyboardThemePreview {
        return KeyboardThemePreview(
            id = out.id,
            previewPath = out.previewPath,
            name = out.name,
        )
    }
}
