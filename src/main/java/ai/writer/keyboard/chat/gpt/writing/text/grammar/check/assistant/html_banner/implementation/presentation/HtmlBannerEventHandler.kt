/*
 * Routes values from three sources into a banner fragment: the constructor's kind fixes, once per
 * instance, whether invoke reads its argument as a view model event, a page data string or a
 * visibility flag. Events drive the web view, navigation, the activity session, purchases and
 * toasts. Page data and purchases go back to the fragment's view model, launched in its
 * viewModelScope. Each branch casts without checking, so a value of the wrong type throws
 * ClassCastException, and invoke always returns Unit.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.AppSession
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.showToast
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.wrapError
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import timber.log.Timber

// kind 0: view model events, 1: data injected by the banner page, otherwise: banner text visibility
class HtmlBannerEventHandler(
    private val fragment: HtmlBannerFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val event = value as HtmlBannerViewModel.Event
                Timber.d("[Writely][HtmlBanner] collect " + event)
                when (event) {
                    is HtmlBannerViewModel.Event.LoadUrl -> { val webView = fragment.binding?.webView; if (webView != null) {
                        webView.loadUrl(event.value) } }
                    is HtmlBannerViewModel.Event.NavigateToMainScreen -> { (fragment.getActivity() as? AppSession)?.attachFragment(fragment) }
                    is HtmlBannerViewModel.Event.InnerBack -> { val webView = fragment.binding?.webView; if (webView != null) {
                        webView.goBack() } }
                    is HtmlBannerViewModel.Event.NavigateBack -> {
                        val nav_source = event.source
                        val backPressedCallback = fragment.backPressedCallback
                        // The fragment's own back callback is switched off so that the dispatcher
                        // calls below reach the next handler instead of re-entering this one; it
                        // is switched back on after the when.
                        backPressedCallback.isEnabled = false
                        when (nav_source) {
                            // The onboarding and keyboard placements (reached through the splash
                            // or the onboarding, which leave no screen behind) go back through the
                            // activity; only the chat waits for the result.
                            BannerPlacement.ONBOARDING, BannerPlacement.KEYBOARD_LIMIT -> { val activity = fragment.getActivity(); if (activity != null) {
                                activity.onBackPressedDispatcher.onBackPressed() } }
                            BannerPlacement.CHAT_LIMIT -> {
                                val isSuccess = event.isSuccess
                                // Activity.RESULT_OK on success, RESULT_CANCELED otherwise
                                val dispatcher = if (isSuccess) -1 else 0
                                // Example: a stack of [graph, chat, banner] reverses to [banner,
                                // chat, graph]; the banner entry is skipped, and chat, the first
                                // entry that is not a NavGraph, gets the result.
                                val reversedEntries = fragment.findNavController().currentBackStack.value.reversed()
                                val iterator = reversedEntries.iterator()
                                // Skip the current entry to reach the previous one
                                if (iterator.hasNext()) {
                                    iterator.next()
                                }
                                var start: NavBackStackEntry? = null
                                val asSequence = iterator.asSequence()
                                for (it in asSequence) { if (it.destination !is NavGraph) { start = it
                                    break } }
                                val savedStateHandle = start?.savedStateHandle
                                if (savedStateHandle != null) {
                                    // The result is stored on the previous entry before the pop
                                    // below; if no such entry exists, it is dropped.
                                    savedStateHandle["SUBSCRIPTION_REQUEST_KEY"] = dispatcher
                                }

                                // popBackStack returns false when nothing can be popped, and back
                                // handling then falls to the activity's dispatcher, wrapped by
                                // wrapError with this message.
                                if (!fragment.findNavController().popBackStack()) {
                                    backPressedCallback.isEnabled = false
                                    wrapError("[Writely][HtmlBanner] cannot handle onBackPressed") {
                                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                                    }
                                }
                            }
                            else -> { if (!fragment.findNavController().popBackStack()) {
                                backPressedCallback.isEnabled = false
                                wrapError("[Writely][HtmlBanner] cannot handle onBackPressed") {
                                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                                } } }
                        }
                        backPressedCallback.isEnabled = true
                    }
                    is HtmlBannerViewModel.Event.OpenInBrowser -> {
                        // Opens the link in another app; when no app can handle the URI, it is
                        // logged and loaded in the banner's own web view. With no activity
                        // attached nothing happens.
                        val address1 = Intent("android.intent.action.VIEW", Uri.parse(event.value))
                        try { val activity1 = fragment.getActivity(); if (activity1 != null) {
                            activity1.startActivity(address1) } }
                        catch (e: ActivityNotFoundException) { val urlvalue = event.value
                            Timber.e("[Writely][HtmlBanner] HtmlBanner cannot open link " + urlvalue + " - " + e.getLocalizedMessage())
                            val webView1 = fragment.binding?.webView; if (webView1 != null) {
                                webView1.loadUrl(urlvalue) } }
                    }
                    is HtmlBannerViewModel.Event.BuyProductById -> {
                        val viewModel = fragment.viewModel
                        // The activity and id are captured before the launch, so the coroutine
                        // never calls requireActivity, which throws once the fragment is detached;
                        // this call still throws if it already is.
                        val requireActivity = fragment.requireActivity()
                        val id = event.value
                        viewModel.viewModelScope.launch { viewModel.onBuyProductPurchase(requireActivity, id) } }
                    is HtmlBannerViewModel.Event.ShowNoInternetAlert -> { val requireContext = fragment.requireContext()
                        val getString = requireContext.getString(R.string.msg_no_internet_connection)
                        fragment.showToast(getString) }
                    is HtmlBannerViewModel.Event.ShowErrorMessage -> { fragment.showToast(event.message) }
                    is HtmlBannerViewModel.Event.GatherConsent -> { fragment.binding?.bannerText?.setVisibility(8)
                        (fragment.getActivity() as? AppSession)?.endSession() }
                }
            }
            1 -> {
                val json = value as String
                val viewModel = fragment.viewModel
                // The string goes on unparsed, and invoke returns before the view model has
                // handled it.
                viewModel.viewModelScope.launch { viewModel.onInjectDataReceived(json) } }
            else -> {
                val value = value as Boolean
                // 0 and 8 are View.VISIBLE and View.GONE, so a false flag takes the text out of
                // the layout rather than only hiding it.
                fragment.binding?.bannerText?.setVisibility(if (value) 0 else 8)
            }
        }
        return Unit
    }
}
