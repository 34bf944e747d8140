/*
 * Supplies a fixed fallback BannerConfig built from string resources, a constant string and the
 * price returned by the injected price provider.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.BannerConfig
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.R

import android.content.Context

class DefaultEnterBannerConfigProvider(
    private val context: Context,
    private val defaultPriceProvider: DataProvider<String>
) : DataProvider<BannerConfig> {

    /**
     * The arguments are positional, so their order must match BannerConfig's constructor; each
     * text map holds only an "en" entry.
     */
    override fun provide(): BannerConfig = BannerConfig(
        context.getString(R.string.huuuge_sub_after_onboarding),
        "ai.keyboard.android.sub.gr1.1y_20",
        defaultPriceProvider.provide(),
        mapOf("en" to context.getString(R.string.enter_headline_main)),
        mapOf("en" to context.getString(R.string.enter_headline_underlines)),
        mapOf("en" to context.getString(R.string.enter_description)),
        true
    )
}
