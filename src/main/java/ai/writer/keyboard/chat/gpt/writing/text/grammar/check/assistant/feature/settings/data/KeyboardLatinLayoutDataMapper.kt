/*
 * Converts Latin keyboard layouts between the database DTO and the domain model in both
 * directions, passing all three fields positionally.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.MutualDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto

class KeyboardLatinLayoutDataMapper : MutualDataMapper<KeyboardLatinLayoutDto, KeyboardLatinLayout> {
    /**
     * Passes name, layoutId and isDefault in that order; for example DTO("QWERTY", 0, true) gives
     * a domain layout built from "QWERTY", 0, true.
     */
    override fun mapForward(item: KeyboardLatinLayoutDto): KeyboardLatinLayout =
        KeyboardLatinLayout(
            item.latinLayoutName,
            item.layoutId,
            item.isDefault,
        )

    /**
     * The DTO's id comes from the domain id, and its third argument comes from isEnabled.
     */
    override fun mapReverse(item: KeyboardLatinLayout): KeyboardLatinLayoutDto =
        KeyboardLatinLayoutDto(item.latinLayoutName, item.id, item.isEnabled)
}
