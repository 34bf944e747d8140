/*
 * Exposes banner data as a shared flow of maps from string keys to BannerDataDTO. Callers get only
 * a read-only SharedFlow view, so they can collect maps but cannot emit into it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.datasource.implementation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.datasource.BannerDataDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.dto.BannerDataDTO
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.BannerDataMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BannerDataDataSourceImpl(
    bannerDataMapper: BannerDataMapper,
) : BannerDataDataSource {

    /**
     * A MutableSharedFlow built with default arguments has no replay, so a collector sees only
     * maps emitted after it subscribes.
     */
    val bannerDataFlow: SharedFlow<Map<String, BannerDataDTO>> = MutableSharedFlow<Map<String, BannerDataDTO>>().asSharedFlow()

}
