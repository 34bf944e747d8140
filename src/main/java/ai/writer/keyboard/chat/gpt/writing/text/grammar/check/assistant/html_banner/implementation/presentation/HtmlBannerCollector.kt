/*
 * Writes each emitted value into the view model's state text through updateState on the given
 * scope.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class HtmlBannerCollector(
    private val viewModel: WebViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        Timber.d("HtmlBanner prepareInjectDataWebView with: $value")
        // A null value is copied in as is, which leaves text null.
        viewModel.updateState(scope) {
            it.copy(text = value)
        }
    }

}
