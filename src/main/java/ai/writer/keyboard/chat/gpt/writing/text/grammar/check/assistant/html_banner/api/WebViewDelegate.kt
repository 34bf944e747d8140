/*
 * Defines the contract for an object that owns a banner WebView: it is given a context, view
 * model, placement and callbacks, gets attached to a fragment, loads content, and follows
 * lifecycle calls (the fragment below calls attach, then load, then get, resume and pause, and
 * finally destroy).
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppPlacementData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.htmlbanner.HtmlBannerViewModel
import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.Fragment

interface WebViewDelegate {
    fun load()

    fun pause()

    fun resume()

    fun destroy()

    fun setPlacement(data: AppPlacementData)

    fun setListeners(
        onSubmitCallback: (String) -> Unit,
        navigateCallback: (AppPlacementData) -> Unit
    )

    fun handleBack()

    fun attach(fragment: Fragment)

    fun initialize(context: Context, viewModel: HtmlBannerViewModel)

    /**
     * Nullable; the hosting fragment inserts the WebView into its layout only when this returns a
     * value.
     */
    fun get(): WebView?

    companion object
}
