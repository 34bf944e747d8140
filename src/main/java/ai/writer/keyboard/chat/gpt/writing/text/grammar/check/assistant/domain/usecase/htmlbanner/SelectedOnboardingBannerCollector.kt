package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner

import kotlinx.coroutines.flow.FlowCollector

class SelectedOnboardingBannerCollector : FlowCollector<String?> {
    // Empty values are skipped; a non-empty value has no downstream and fails.
    override suspend fun emit(experiment: String?) {
        // A null value also throws here, so only an empty string passes.
        if (experiment!!.isNotEmpty()) {
            throw NullPointerException()
        }
    }
}
