/*
 * Runs an onboarding carousel in a ViewPager2. View-model state fills the page adapter and the
 * title, and switches the progress dots, logo and terms text. Page changes are reported back to
 * the view model. Its events are turned into a page advance, a browser intent, parent navigation
 * or an ended session. The binding exists only between onViewCreated and onDestroyView, and every
 * use of it goes through !!, so any callback that runs outside that window throws.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.AppSession
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.OnBoardingFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.renderWhenStarted
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.viewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.FragmentOnboarding004Binding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyLinks
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.OnboardingNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.VariantPageTransformer
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.OnBoardingVariant004ViewModel.Event
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.OnBoardingVariant004ViewModel.ViewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.adapter.OnBoarding004Adapter

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingVariant004Fragment : Fragment(R.layout.fragment_onboarding_004), OnBoardingFlow {

    companion object {}

    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    private var binding: FragmentOnboarding004Binding? = null
    val viewModel by viewModel<OnBoardingVariant004ViewModel>()
    /**
     * Resolved from Koin when the fragment is constructed, not when its view is created.
     */
    private val navigator: OnboardingNavigator = get()

    /**
     * Each watch maps one ViewState property to one view update.
     */
    private val watcher: ViewStateWatcher<ViewState> = viewStateWatcher {
        watch(ViewState::onBoardingItems) {
            adapter.submitList(it)
        }
        watch(ViewState::titleOnBoarding) {
            binding!!.tvTitle.text = it
        }

        // While consent is pending the pager is locked and the logo and terms are shown.
        watch(ViewState::isGdprAvailable) {
            binding!!.apply {
                // isInvisible hides the dots without freeing their space, so the layout does not
                // shift when they return.
                diProgress.isInvisible = it
                // When the flag is true, swiping is disabled and pages move only when
                // NextScreenEvent sets currentItem from code.
                vpImages.isUserInputEnabled = !it
                ivLogo.isVisible = it
                tvTermsPrivacyText.isVisible = it
            }
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The view model counts screens from 1.
            viewModel.onScreenChanged(position + 1)
        }
    }

    override fun onDestroyView() {
        // The callback is unregistered while binding is still non-null; after the next line,
        // binding!! would throw.
        binding!!.vpImages.unregisterOnPageChangeCallback(pageChangeListener)
        binding = null
        super.onDestroyView()
    }

    /**
     * The adapter lives as long as the fragment, so the same instance is reattached to each new
     * pager view.
     */
    private val adapter = OnBoarding004Adapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOnboarding004Binding.bind(view).apply {
            // The listener gets both the fragment and the binding it is being attached to.
            btnContinue.setOnClickListener(
                OnBoardingVariant004ContinueListener(
                    this@OnBoardingVariant004Fragment,
                    this
                )
            )

            tvTermsPrivacyText.applyLinks(
                // Link type 0 opens the privacy policy, any other the terms of use.
                getString(R.string.terms_link) to OnBoardingVariant004LinkListener(this@OnBoardingVariant004Fragment, 1),
                getString(R.string.privacy_policy_link) to OnBoardingVariant004LinkListener(this@OnBoardingVariant004Fragment, 0),
            )
            vpImages.apply {
                // With clipping off, neighbouring pages can draw outside the pager's padding,
                // where the page transformer positions them.
                clipChildren = false
                clipToPadding = false
                // Keeps up to three pages on each side of the current one laid out ahead of time.
                offscreenPageLimit = 3
                adapter = this@OnBoardingVariant004Fragment.adapter
                setPageTransformer(VariantPageTransformer(2))

                registerOnPageChangeCallback(pageChangeListener)
            }
            // Binds the dots indicator to this pager so it follows the selected page.
            diProgress.setViewPager2(vpImages)
        }
        // Rendering is tied to the view lifecycle, while events are collected against the
        // fragment's own lifecycle.
        viewModel.renderWhenStarted(viewLifecycleOwner, watcher)
        viewModel.collectEvent(lifecycle, ::handleEvent)
        // Runs last, once the binding, watchers and event collection are in place, and hands the
        // title's Paint to the view model.
        viewModel.onPrepareOnboarding(binding!!.tvTitle.paint)
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.NextScreenEvent -> binding!!.apply {
                // Moves forward one page, so currentItem 2 becomes 3.
                vpImages.currentItem = vpImages.currentItem + 1
            }

            is Event.ToWebInfoScreenEvent -> {
                val intent = Intent(Intent.ACTION_VIEW, event.uri).apply {
                    // Grants the app that opens the URI read access to it.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(intent)
            }

            is Event.ShowHtmlBanner -> {
                // requireParentFragment throws IllegalStateException if this fragment is not
                // hosted inside another fragment.
                navigator.openOnboarding(requireParentFragment())
            }
            is Event.GatherConsent -> {
                (activity as? AppSession)?.endSession()
            }
        }
    }
}
