package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner.HtmlBanner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits each list of onboarding banners reduced to the ones marked to be shown.
class OnboardingShowableFlow(private val banners: Flow<List<HtmlBanner>>) : Flow<List<HtmlBanner>> {
    override suspend fun collect(collector: FlowCollector<List<HtmlBanner>>) {
        // Lists keep their order and are emitted even when filtering leaves them empty.
        banners.collect { allBanners -> collector.emit(allBanners.filter { it.isShow }) }
    }
}
