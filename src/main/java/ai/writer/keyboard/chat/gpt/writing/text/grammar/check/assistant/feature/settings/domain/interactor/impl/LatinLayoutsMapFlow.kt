/*
 * Wraps the observed DTO flow so that collecting it yields domain layout lists; the mapping itself
 * is done by LatinLayoutsMapCollector.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.domain.interactor.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatinLayoutsMapFlow(
    private val upstream: Flow<List<KeyboardLatinLayoutDto>>,
    private val interactor: KeyboardLatinLayoutInteractorImpl
) : Flow<List<KeyboardLatinLayout>> {
    /**
     * Nothing runs until collect is called; each call subscribes to the upstream flow again with a
     * new mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<List<KeyboardLatinLayout>>) {
        upstream.collect(
            LatinLayoutsMapCollector(collector,interactor)
        )
    }
}
