/*
 * Receives each DTO list from the database flow, maps it to domain layouts with the interactor's
 * mapper, and passes the result on to the downstream collector.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.domain.interactor.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import kotlinx.coroutines.flow.FlowCollector

class LatinLayoutsMapCollector(
    private val collector: FlowCollector<List<KeyboardLatinLayout>>,
    private val interactor: KeyboardLatinLayoutInteractorImpl,
) : FlowCollector<List<KeyboardLatinLayoutDto>> {
    override suspend fun emit(value: List<KeyboardLatinLayoutDto>) {
        // Builds a new list for each emission, so downstream never shares a list with the upstream
        // source.
        val newValue = ArrayList<KeyboardLatinLayout>()
        value.forEach {
            newValue.add(interactor.keyboardLatinLayoutDataMapper.mapForward(it))
        }
        // Suspends until the downstream collector has handled the list, so backpressure reaches
        // the database flow.
        collector.emit(newValue)
    }
}
