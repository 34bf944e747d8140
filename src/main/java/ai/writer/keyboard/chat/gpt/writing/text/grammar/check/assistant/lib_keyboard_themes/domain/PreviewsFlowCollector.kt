/*
 * Converts each preview DTO list from upstream before forwarding it to the downstream collector.
 * It drops the default theme's night variant, so that theme appears once, and maps the remaining
 * entries with the interactor's previewMapper.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemePreviewDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardThemePreview
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor.Companion.NIGHT_KEYBOARD_THEME
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewsFlowCollector(
    private val collector: FlowCollector<List<KeyboardThemePreview>>,
    private val interactor: KeyboardThemeInteractor,
) : FlowCollector<List<KeyboardThemePreviewDto>> {
    /**
     * Order is kept. For example, [Keyboard0, Keyboard0night, Keyboard2] becomes previews for
     * Keyboard0 and Keyboard2, and an empty list is forwarded as an empty list.
     */
    override suspend fun emit(value: List<KeyboardThemePreviewDto>) {
        val total = value
            .filter { it.id != NIGHT_KEYBOARD_THEME }
            .map(interactor.previewMapper::map)
        collector.emit(total)
    }
}
