/*
 * Hosts a full-screen WebView banner. In onViewCreated it binds the layout, starts rendering
 * view-model state, collects view-model events, and sets up the WebView with a client and a
 * JavaScript bridge. View-model events, strings sent by page scripts and debug-flag changes each
 * go to a new HtmlBannerEventHandler built for this fragment. The back callback is registered once
 * in onCreate, enabled for each view and removed in onDestroy. onDestroyView blanks the page,
 * notifies the view model and drops the binding.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEventWithOwner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.WebBannerFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.databinding.FragmentWebViewBannerBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.enterFullscreen
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.exitFullscreen
import app.views.SmartbarTextTapAction

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebViewAssetLoader

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * The Fragment constructor inflates fragment_web_view_banner, and onViewCreated binds that view.
 */
class HtmlBannerFragment : Fragment(R.layout.fragment_web_view_banner), WebBannerFlow {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists;
     * readers go through safe calls.
     */
    internal var binding: FragmentWebViewBannerBinding? = null

    val navArgs by navArgs<HtmlBannerFragmentArgs>()

    /**
     * Koin passes the source argument, the view model's first parameter; navArgs reads the
     * fragment arguments lazily on first use.
     */
    internal val viewModel by viewModel<HtmlBannerViewModel> { parametersOf(navArgs.source) }
    /**
     * Enabled in onViewCreated and disabled in onDestroyView, so it reacts only while a view
     * exists. The WebView's current URL decides between posting InnerBack and launching
     * onBackPressedNavigation.
     */
    internal val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            Timber.d("[Writely][HtmlBanner] handleOnBackPressed")
            val viewModel = this@HtmlBannerFragment.viewModel
            val url = binding?.webView?.url
            Timber.d("[Writely][HtmlBanner] onBackPressed url=$url")
            // Pages opened from inside the banner are closed as an inner back step
            if (url?.startsWith("http://callquietly.io/url/open?path=") == true) {
                this@HtmlBannerFragment.viewModel.post(HtmlBannerViewModel.Event.InnerBack)
            } else {
                // This runs in viewModelScope instead of the view's lifecycle scope, so destroying
                // the view does not cancel the navigation work.
                viewModel.viewModelScope.launch {
                    viewModel.onBackPressedNavigation()
                }
            }
        }
    }
    /**
     * Built on first access, which happens when onViewCreated creates the WebView client; the
     * provider's result is cast to WebViewAssetLoader.
     */
    private val webViewAssetLoader by lazy {
        HtmlBannerLazyProvider(this, 1).invoke() as WebViewAssetLoader
    }

    /**
     * Assigned when watcher is created below; the init observers use it and set it to null once
     * the fragment itself is destroyed.
     */
    private var viewStateWatcher: ViewStateWatcher<HtmlBannerViewModel.ViewState>? = null

    init {
        // Clears the watcher's last rendered state each time the view is destroyed
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // A new non-null view owner gets its own onDestroy observer, while the null value
            // emitted after a view is torn down is ignored.
            private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { newLifecycleOwner ->
                if (newLifecycleOwner != null) {
                    newLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewStateWatcher?.lastValue = null
                        }
                    })
                }
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever keeps this observer across successive views; the matching
                // onDestroy removes it so it does not outlive the fragment.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                viewStateWatcher = null
            }
        })
    }

    /**
     * Binds isEnableDevelopFeatures to onDebugStateChange; also stores this same instance in
     * viewStateWatcher for the lifecycle observers.
     */
    private val watcher: ViewStateWatcher<HtmlBannerViewModel.ViewState> =
        ViewStateWatcher<HtmlBannerViewModel.ViewState> {
            watch(HtmlBannerViewModel.ViewState::isEnableDevelopFeatures, ::onDebugStateChange)
        }.also { viewStateWatcher = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the fragment as owner, the dispatcher also unregisters the callback at the
        // fragment's destruction; if activity is null, nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        backPressedCallback.remove()

        super.onDestroy()
    }

    /**
     * Steps run while binding is still set. The page is blanked first, and onStopView receives the
     * launched coroutine's scope. The back callback is disabled before binding is nulled, so a
     * back press cannot look for a WebView that is gone.
     */
    override fun onDestroyView() {
        binding?.webView?.loadUrl("about:blank")

        Timber.d("[Writely][HtmlBanner] onStopView")
        viewModel.viewModelScope.launch {
            viewModel.onStopView(this)
        }

        backPressedCallback.isEnabled = false

        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Paired with exitFullscreen in onStop, so fullscreen holds only while the fragment is
        // started.
        enterFullscreen()
    }

    override fun onStop() {
        super.onStop()

        exitFullscreen()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWebViewBannerBinding.bind(view)

        backPressedCallback.isEnabled = true

        render(viewModel, viewLifecycleOwner, Lifecycle.State.RESUMED, watcher)

        collectEventWithOwner(viewModel, viewLifecycleOwner, ::onViewEvent)

        binding?.webView?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.apply {
                // Cached content is used when present and the network only otherwise. Mixed
                // content is refused, and text and zoom are fixed at 100 percent with a 16 default
                // font size.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                javaScriptEnabled = true
                domStorageEnabled = true
                allowContentAccess = true
                allowFileAccess = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                textZoom = 100
                defaultFontSize = 16
                setSupportZoom(false)
                displayZoomControls = false
            }
            // The client gets viewLifecycleOwner.lifecycleScope, so any work it launches ends with
            // this view.
            webViewClient = HtmlWebViewClient(
                viewLifecycleOwner.lifecycleScope,
                viewModel.webViewEventInteractor,
                webViewAssetLoader
            )
            // Page scripts call onInjectData under this name; WebView invokes such methods on its
            // JavaBridge thread rather than the main thread.
            addJavascriptInterface(InjectDataInterface(::onWebViewInjectData), "InjectDataInterface")
        }

        Timber.d("[Writely][HtmlBanner] Start loading banner ${navArgs.source}")

        // Safe to force here because binding was assigned at the start of this method.
        binding?.bannerText?.setOnClickListener(SmartbarTextTapAction(binding!!.bannerText, onTapEffect = true, view.context))
    }

    /**
     * Each of these callbacks builds a fresh HtmlBannerEventHandler from this fragment and its own
     * integer, then invokes it with the argument.
     */
    private fun onViewEvent(event: HtmlBannerViewModel.Event) {
        HtmlBannerEventHandler(this, 0).invoke(event)
    }

    private fun onWebViewInjectData(data: String) {
        HtmlBannerEventHandler(this, 1).invoke(data)
    }

    private fun onDebugStateChange(isEnabled: Boolean) {
        HtmlBannerEventHandler(this, 2).invoke(isEnabled)
    }

    /**
     * Only methods annotated with JavascriptInterface are visible to page JavaScript; onInjectData
     * is marked unused because only scripts call it.
     */
    class InjectDataInterface(private val onWebViewInjectData: (String) -> Unit) {
        @JavascriptInterface
        @Suppress("unused")
        fun onInjectData(data: String) {
            onWebViewInjectData.invoke(data)
        }

        companion object
    }
}
