/*
 * Stores the tapped link in state in its string form, replacing any url stored before.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.proceedOpenLink(
    model: HtmlBannerViewModel,
    href: Uri,
) {
    with(model) { reduce { copy(url = href.toString()) } }
}
