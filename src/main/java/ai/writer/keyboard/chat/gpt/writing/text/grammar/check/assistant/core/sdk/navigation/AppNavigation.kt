/*
 * Declares navigation that shows a banner at a given BannerPlacement.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.navigation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement

interface AppNavigation {

    fun showBanner(placement: BannerPlacement)

    /**
     * This empty companion allows companion extension functions to be declared on AppNavigation.
     */
    companion object
}
