/*
 * Shows an onboarding carousel in a ViewPager2 and links it to a view model in both directions.
 * Once the view is bound, the view model's state is rendered through a ViewStateWatcher into the
 * title, the pager items and a GDPR layout mode. One-off events are collected to advance the
 * pager, open web pages, navigate or end the session. Each page change reports a 1-based screen
 * number, posts a consent request on the second screen and restarts the auto-swipe job. The
 * binding is non-null only between onViewCreated and onDestroyView.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.AppSession
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.OnBoardingFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.renderWhenStarted
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.FragmentOnboarding003Binding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.setClickableSpans
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.OnboardingNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.VariantPageTransformer
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.adapter.OnBoarding003Adapter

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingVariant003Fragment : Fragment(R.layout.fragment_onboarding_003), OnBoardingFlow {
    val viewModel: OnBoardingVariant003ViewModel by viewModel()
    private val navigator: OnboardingNavigator = get()

    private var binding: FragmentOnboarding003Binding? = null

    /**
     * The watcher is built once per fragment instance, but views can be recreated, so an observer
     * on each view lifecycle owner clears lastState when that view is destroyed; the next render
     * is then not compared against state from the old view.
     */
    private val watcher: ViewStateWatcher<OnBoardingVariant003ViewModel.ViewState> = run {
        var activeWatcher: ViewStateWatcher<OnBoardingVariant003ViewModel.ViewState>? = null
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Resets the watcher's last state each time the fragment's view is destroyed.
            private val viewOwnerObserver = Observer<LifecycleOwner?> { viewOwner ->
                viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        activeWatcher?.lastState = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is paired with removeObserver in onDestroy, so the registration
                // spans the whole fragment lifecycle, not a single view.
                viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
                // Dropping the reference makes any later view-destroy callback do nothing.
                activeWatcher = null
            }
        })
        // Each watch pairs one ViewState property with the method that renders it.
        ViewStateWatcher.Builder<OnBoardingVariant003ViewModel.ViewState>().let {
            it.watch(OnBoardingVariant003ViewModel.ViewState::onBoardingItems, ::onBoardingItems)
            it.watch(OnBoardingVariant003ViewModel.ViewState::titleOnBoarding, ::onBoardingTitle)
            it.watch(OnBoardingVariant003ViewModel.ViewState::isGdprAvailable, ::isGdprAvailable)
            it.build()
        }.also { activeWatcher = it }
    }

    private val pagerAdapter = OnBoarding003Adapter()

    private val onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // ViewPager2 positions are 0-based and the view model receives 1-based screens, so
            // index 0 is reported as screen 1.
            viewModel.onScreenChanged(position + 1)

            // Reaching the second screen (index 1) posts GatherConsent, which fireEvent handles by
            // ending the AppSession.
            if (position + 1 == 2) {
                viewModel.post(OnBoardingVariant003ViewModel.Event.GatherConsent)
            }

            // The running auto-swipe is cancelled before a new one may start, so that two jobs do
            // not advance the pager together.
            viewModel.autoSwipeJob?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
            // The count is the number of screens left out of four. Index 1 gives screen 2 and a
            // count of 2, and index 3 gives 0, so nothing starts. The first screen never
            // auto-swipes.
            val count = 4 - (position + 1)
            if (position + 1 > 1 && count > 0) {
                viewModel.startAutoSwipeOnboarding(count)
            }
        }
    }

    override fun onDestroyView() {
        // The callback is unregistered while the binding is still set, and only then is the
        // binding released.
        binding!!.vpImages.unregisterOnPageChangeCallback(onPageChangeListener)
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentOnboarding003Binding.bind(view).also { binding = it }.apply {

            tvContinue.setOnClickListener(OnBoardingVariant003ContinueListener(this@OnBoardingVariant003Fragment, this))

            tvTermsPrivacyText.setClickableSpans(
                getString(R.string.text_text_and) to {
                    viewModel.onPrivacyPolicyClick()
                },
                getString(R.string.text_ms) to {
                    viewModel.onTermsOfServiceClick()
                }
            )

            vpImages.apply {
                clipChildren = false
                clipToPadding = false
                // Unclipped children and three offscreen pages keep the neighbouring pages laid
                // out, so the page transformer can draw them beside the current one.
                offscreenPageLimit = 3
                adapter = pagerAdapter
                setPageTransformer(VariantPageTransformer(1))
                registerOnPageChangeCallback(onPageChangeListener)
            }

            diProgress.setViewPager2(vpImages)
        }

        // State is rendered only while the view lifecycle is started, but events are collected on
        // the fragment's own lifecycle.
        viewModel
            .renderWhenStarted(viewLifecycleOwner, watcher)

        viewModel
            .collectEvent(lifecycle, ::fireEvent)

        // The title's Paint is handed to the view model, and the resulting titleOnBoarding state
        // comes back through onBoardingTitle.
        viewModel.onPrepareOnboarding(binding!!.tvTitle.paint)
    }

    private fun onBoardingTitle(title: Spannable) {
        binding!!.tvTitle.text = title
    }

    private fun onBoardingItems(onBoardingItems: List<OnBoarding003ItemUi>) {
        pagerAdapter.submitList(onBoardingItems)
    }

    /**
     * In GDPR mode the progress indicator is hidden but keeps its space, swiping is locked, and
     * the logo and terms text are shown; false reverses each of these.
     */
    private fun isGdprAvailable(isGdprAvailable: Boolean) {
        binding!!.run {
            diProgress.isInvisible = isGdprAvailable
            vpImages.isUserInputEnabled = !isGdprAvailable
            ivLogo.isVisible = isGdprAvailable
            tvTermsPrivacyText.isGone = !isGdprAvailable
        }
    }

    private fun fireEvent(event: OnBoardingVariant003ViewModel.Event) {
        when (event) {
            is OnBoardingVariant003ViewModel.Event.NextScreenEvent -> binding!!.vpImages.let {
                // Setting currentItem fires onPageSelected, which restarts auto-swipe with a count
                // one lower, so these events chain until the count reaches zero.
                it.currentItem = it.currentItem + 1
            }

            is OnBoardingVariant003ViewModel.Event.ToWebInfoScreenEvent -> {
                val i = Intent(Intent.ACTION_VIEW, event.uri)
                // The flag grants read access to event.uri to whichever app handles the view
                // intent.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(i)
            }

            is OnBoardingVariant003ViewModel.Event.ShowHtmlBanner -> {
                // requireParentFragment throws if this fragment is not nested inside another
                // fragment.
                navigator.openOnboarding(requireParentFragment())
            }

            is OnBoardingVariant003ViewModel.Event.GatherConsent -> {
                // The session ends only if the host activity implements AppSession; otherwise the
                // event is ignored.
                val appSession = activity as? AppSession
                appSession?.endSession()
            }
        }
    }

    companion object
}
