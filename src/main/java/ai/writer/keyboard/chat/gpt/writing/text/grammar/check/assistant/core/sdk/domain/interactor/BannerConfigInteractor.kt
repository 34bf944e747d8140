/*
 * Declares one suspending call that returns a BannerConfig, so it must be called from a coroutine.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.BannerConfig

interface BannerConfigInteractor {
    suspend fun bannerConfig(): BannerConfig
}
