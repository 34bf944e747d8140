/*
 * Converts between the domain KeyboardLatinLayout and the list row model by copying id, name and
 * the enabled flag unchanged in both directions. Mapping forward and then back gives the same
 * three field values.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.mapper

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.MutualDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.model.LatinLayoutItemUi

internal class KeyboardLatinLayoutItemUiMapper : MutualDataMapper<KeyboardLatinLayout, LatinLayoutItemUi> {

    override fun mapForward(
        item: KeyboardLatinLayout
    ): LatinLayoutItemUi {

        return LatinLayoutItemUi(
            id = item.id,
            latinLayoutName = item.latinLayoutName,
            isEnabled = item.isEnabled
        )
    }

    /**
     * No check or default is applied, so a toggled isEnabled from the UI goes straight into the
     * domain model.
     */
    override fun mapReverse(
        item: LatinLayoutItemUi
    ): KeyboardLatinLayout {

        return KeyboardLatinLayout(
            id = item.id,
            latinLayoutName = item.latinLayoutName,
            isEnabled = item.isEnabled
        )
    }
}
