/*
 * Supplies a banner id read from a string resource, the same resource the default enter banner
 * config passes as its first argument.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.R

import android.content.Context

class DefaultEnterBannerIdProvider(
    private val context: Context
) : DataProvider<String> {

    override fun provide(): String = context.getString(R.string.huuuge_sub_after_onboarding)
}
