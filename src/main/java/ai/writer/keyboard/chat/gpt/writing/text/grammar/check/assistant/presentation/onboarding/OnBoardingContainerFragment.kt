/*
 * Hosts onboarding: on view creation the fragment binds its layout and starts rendering view-model
 * state through a watcher that reacts to onboardingType. It then tells the view model onboarding
 * has started and wires a tap action on the title text. The init block ties the watcher to view
 * lifecycles: while the fragment exists it observes each view lifecycle owner and clears the
 * watcher's last state when that view is destroyed, so a recreated view does not inherit state
 * recorded for the old one. When the fragment itself is destroyed, the forever observer is removed
 * and the watcher reference is dropped.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding

import app.views.SmartbarTextTapAction

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.OnBoardingFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.renderWhenStarted
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.FragmentOnboardingContainerBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.SwitchingFunction1

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingContainerFragment : Fragment(R.layout.fragment_onboarding_container),
    OnBoardingFlow {

    private val viewModel by viewModel<OnBoardingContainerViewModel>()

    /**
     * Set in onViewCreated and null before any view exists, hence the safe call below.
     */
    private var binding: FragmentOnboardingContainerBinding? = null
    private val viewStateWatcher =
        ViewStateWatcher.Builder<OnBoardingContainerViewModel.ViewState>().apply {
            watch(OnBoardingContainerViewModel.ViewState::onboardingType) {
                SwitchingFunction1(11, this@OnBoardingContainerFragment)(it)
            }
        }.build()

    init {
        //clear view state watcher after view destroying
        var watcherRef: ViewStateWatcher<OnBoardingContainerViewModel.ViewState>? = viewStateWatcher
        // viewLifecycleOwnerLiveData emits null once a view is destroyed; the safe calls skip that
        // value.
        val viewLifecycleObserver = Observer<LifecycleOwner?> {
            it?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    watcherRef?.lastState = null
                }
            })
        }

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is not bound to any lifecycle, so it must be paired with
                // removeObserver in onDestroy or the observer would outlive the fragment.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
                watcherRef = null
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOnboardingContainerBinding.bind(view)
        renderWhenStarted(viewModel, viewLifecycleOwner, viewStateWatcher)
        // Runs on every view creation, so a view recreated after returning to this fragment calls
        // it again.
        viewModel.onStartOnboarding()
        binding?.let {
            val titleText = it.titleText
            titleText.setOnClickListener(SmartbarTextTapAction(titleText, 6, this))
        }
    }

}
