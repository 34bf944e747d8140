/*
 * Shows an onboarding pager that the user cannot swipe. The Continue button and page changes
 * report 1-based page numbers to the view model. The view model replies with events that advance
 * the pager, hand off to the parent fragment's onboarding navigation, open a browser, or end the
 * session. State is drawn through a ViewStateWatcher that feeds the adapter list, the title and
 * the GDPR views. The watcher and its lifecycle hooks are built at construction, while the view
 * binding exists only between onViewCreated and onDestroyView.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.AppSession
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.renderWhenStarted
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.FragmentOnboarding002Binding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.setLinkClickable
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators.OnboardingNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.adapter.OnBoarding002Adapter

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingVariant002Fragment : Fragment(R.layout.fragment_onboarding_002) {

    companion object {}

    /**
     * Non-null only between onViewCreated and onDestroyView. The watch callbacks and the event
     * handler dereference it with !!, so they must only run while the view exists.
     */
    private var binding: FragmentOnboarding002Binding? = null

    val viewModel: OnBoardingVariant002ViewModel by viewModel()

    private val navigator: OnboardingNavigator = get()

    private val stateWatcher: ViewStateWatcher<OnBoardingVariant002ViewModel.ViewState> = run {
        // A local var lets the lifecycle observers, which are created before the watcher exists,
        // reach it later. It is assigned by also at the end of the block and set back to null when
        // the fragment itself is destroyed.
        var watcherRef: ViewStateWatcher<OnBoardingVariant002ViewModel.ViewState>? = null
        // Clears the watcher's last state each time the fragment's view is destroyed
        val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewOwner ->
            viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                // This is the view lifecycle's onDestroy, so it runs once per view, while the
                // fragment can live on and build a new view.
                override fun onDestroy(owner: LifecycleOwner) {
                    watcherRef?.lastState = null
                }
            })
        }
        // observeForever is not tied to any lifecycle, so it is started in the fragment's onCreate
        // and removed in its onDestroy to stop the LiveData from keeping this observer.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                watcherRef = null
            }
        })
        ViewStateWatcher.Builder<OnBoardingVariant002ViewModel.ViewState>().apply {
            // The adapter field is declared below, but this lambda reads it only when a state is
            // rendered, which happens after construction has finished.
            watch(OnBoardingVariant002ViewModel.ViewState::onBoardingItems) { items ->
                adapter.submitList(items)
            }
            watch(OnBoardingVariant002ViewModel.ViewState::titleOnBoarding) { title ->
                binding!!.tvTitle.setText(title)
            }
            watch(OnBoardingVariant002ViewModel.ViewState::isGdprAvailable) { isGdprAvailable ->
                binding!!.ivLogo.isVisible = isGdprAvailable
                binding!!.tvTermsPrivacyText.isVisible = isGdprAvailable
            }
        }.build().also { watcherRef = it }
    }

    /**
     * ViewPager2 positions are 0-based, so selecting position 0 reports screen 1.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onScreenChanged(position + 1)
        }
    }

    private val adapter = OnBoarding002Adapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOnboarding002Binding.bind(view)
        binding!!.apply {
            // Passes the 1-based page number, like onScreenChanged.
            tvContinue.setOnClickListener { viewModel.onContinueClick(viewPager.currentItem + 1) }
            tvTermsPrivacyText.setLinkClickable(
                Pair(getString(R.string.onboarding_action_terms_and_conditions_links), { viewModel.onTermsClicked() }),
                Pair(getString(R.string.onboarding_action_privacy_policy_link), { viewModel.onPrivacyPolicyClicked() })
            )
            viewPager.run {
                clipChildren = false
                clipToPadding = false
                // Keeps up to three pages on each side attached. With clipping off, neighbouring
                // pages can be drawn outside the padding.
                offscreenPageLimit = 3
                adapter = this@OnBoardingVariant002Fragment.adapter
                // Swiping is disabled, so the page changes only through NextScreenEvent.
                isUserInputEnabled = false
                // Fades pages by their distance from centre: 0 gives alpha 1, 0.5 gives 0.5, and
                // anything at 1 or beyond gives 0.
                setPageTransformer { page, position ->
                    page.alpha = 1f - abs(position).coerceAtMost(1f)
                }
                registerOnPageChangeCallback(pageChangeListener)
            }
        }
        viewModel.run {
            renderWhenStarted(viewLifecycleOwner, stateWatcher)
            collectEvent(lifecycle) { event ->
                when (event) {
                    is OnBoardingVariant002ViewModel.Event.NextScreenEvent -> binding!!.viewPager.run {
                        setCurrentItem(currentItem + 1)
                    }

                    is OnBoardingVariant002ViewModel.Event.ShowHtmlBanner -> {
                        // requireParentFragment throws if this fragment is not hosted inside
                        // another fragment.
                        navigator.openOnboarding(requireParentFragment())
                    }

                    is OnBoardingVariant002ViewModel.Event.OpenWebBrowserEvent -> {
                        startActivity(
                            Intent(Intent.ACTION_VIEW, event.uri).apply {
                                // Lets the activity that handles the URI read it.
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                        )
                    }

                    is OnBoardingVariant002ViewModel.Event.GatherConsent -> {
                        (activity as? AppSession)?.endSession()
                    }
                }
            }
            // Called after rendering and event collection are registered. It passes the title's
            // Paint, which carries the text size and font used to draw the title.
            onPrepareOnboarding(binding!!.tvTitle.paint)
        }
    }

    override fun onDestroyView() {
        binding.run {
            // The callback is unregistered before the binding is cleared, while the pager is still
            // reachable. Otherwise the pager would keep calling into this fragment.
            this!!.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
            binding = null
        }
        super.onDestroyView()
    }
}
