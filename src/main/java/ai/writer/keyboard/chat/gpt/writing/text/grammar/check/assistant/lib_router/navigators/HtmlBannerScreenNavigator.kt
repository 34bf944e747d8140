/*
 * Opens an HTML banner by file name from a fragment, with onboarding as the banner named
 * "onboarding".
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.navigators

import androidx.fragment.app.Fragment

interface HtmlBannerScreenNavigator {
    fun openBanner(fragment: Fragment, fileName: String)

    fun openOnboarding(fragment: Fragment) = openBanner(fragment, "onboarding")
}
