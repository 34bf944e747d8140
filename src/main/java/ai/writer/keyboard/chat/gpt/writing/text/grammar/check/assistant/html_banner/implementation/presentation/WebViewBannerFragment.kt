/*
 * Hosts the banner WebView supplied by an injected WebViewDelegate and forwards fragment lifecycle
 * events to it. The delegate is fetched from Koin in onCreate and held weakly; onViewCreated
 * attaches it, loads content and moves its WebView into the container, onResume and onStop resume
 * and pause it, and onDestroy destroys it. Back presses go to the delegate first. navigateBack
 * leaves either through the back dispatcher or by popping the navigation stack after storing a
 * result for the previous destination.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppPlacementData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.WebBannerFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.WebViewDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.databinding.FragmentWebViewBannerBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.hideKeyboard
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Key under which RESULT_OK or RESULT_CANCELED is written into the previous back-stack entry's
 * saved state.
 */
private const val SUBSCRIPTION_REQUEST_KEY = "SUBSCRIPTION_REQUEST_KEY"

class WebViewBannerFragment : Fragment(R.layout.fragment_web_view_banner), WebBannerFlow, NavigateCallback {
    private var _binding: FragmentWebViewBannerBinding? = null

    /**
     * Because the reference is weak, delegate can read null once the object is collected, and
     * every delegate?. call then does nothing.
     */
    private var delegateRef: WeakReference<WebViewDelegate?> = WeakReference(null)
    private val delegate
        get() = delegateRef.get()

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With no delegate, the callback disables itself before re-dispatching, so the press
            // goes to the next callback instead of looping back here.
            delegate?.handleBack() ?: run {
                if (isEnabled) {
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegateRef = WeakReference(get<WebViewDelegate>())
        // Registered with this fragment as lifecycle owner, so it only receives presses while the
        // fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        delegate?.destroy()
        delegateRef.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Disabled first, so back presses stop reaching this callback while the view is being
        // released.
        onBackPressedCallback.isEnabled = false
        // Detaching the WebView here lets it be added to the next view's container, since the
        // delegate, and its WebView, outlive the view.
        _binding?.container?.removeAllViews()
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        delegate?.resume()
    }

    override fun onStop() {
        super.onStop()
        delegate?.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentWebViewBannerBinding.bind(view)
        hideKeyboard()
        onBackPressedCallback.isEnabled = true
        delegate?.attach(this)
        delegate?.load()
        delegate?.get()?.let {
            _binding?.container?.removeAllViews()
            // addView throws IllegalStateException when the WebView still has another parent; the
            // catch removes it from that parent and retries.
            try {
                _binding?.container?.addView(it)
            } catch (e: IllegalStateException) {
                Timber.d(e)
                (it.parent as? ViewGroup)?.removeView(it)
                _binding?.container?.addView(it)
            }
        }
    }

    override fun navigateBack(data: AppPlacementData, isSuccess: Boolean) {
        onBackPressedCallback.isEnabled = false
        // These two placements exit through the dispatcher, with this callback already disabled so
        // it is not re-entered; other placements store the result and pop.
        if (data == AppPlacementData.ONBOARDING || data == AppPlacementData.KEYBOARD_LIMIT) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            val result = if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED
            // With no previous entry, the result is skipped, but popBackStack still runs.
            findNavController().previousBackStackEntry
                ?.savedStateHandle
                ?.set(SUBSCRIPTION_REQUEST_KEY, result)
            findNavController().popBackStack()
        }
        // Re-enabled on both paths, so back presses reach the delegate again if the fragment stays
        // on screen.
        onBackPressedCallback.isEnabled = true
    }
}
