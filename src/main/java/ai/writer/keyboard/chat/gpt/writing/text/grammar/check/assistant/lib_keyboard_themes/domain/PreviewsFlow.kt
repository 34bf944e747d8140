/*
 * Wraps a flow of preview DTO lists. Each collection collects upstream once, through a new
 * PreviewsFlowCollector that converts every list before passing it on.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemePreviewDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardThemePreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewsFlow(
    private val upstream: Flow<List<KeyboardThemePreviewDto>>,
    private val interactor: KeyboardThemeInteractor,
) : Flow<List<KeyboardThemePreview>> {
    /**
     * No buffering or context switch happens here: the work runs in the collecting coroutine.
     */
    override suspend fun collect(collector: FlowCollector<List<KeyboardThemePreview>>) {
        upstream.collect(PreviewsFlowCollector(collector, interactor))
    }
}
