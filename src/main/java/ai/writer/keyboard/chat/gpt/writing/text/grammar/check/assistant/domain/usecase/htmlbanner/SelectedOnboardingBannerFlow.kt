/*
 * Implements Flow<String>, and collect throws NullPointerException before touching the collector.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Has no working implementation; collecting always fails.
class SelectedOnboardingBannerFlow : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        throw NullPointerException()
    }
}
