/*
 * Drives the settings screen: it binds the options layout and its three nested setting sections,
 * wires each row to a numbered click listener and renders view-model state through a
 * ViewStateWatcher. onViewCreated binds the views, attaches the listeners, subscribes to
 * view-model events and starts rendering on the view lifecycle. onResume asks the view model to
 * reload the current Latin layout off the main thread. onDestroyView drops all bindings, and
 * lifecycle observers clear the watcher's last rendered value whenever a view lifecycle is
 * destroyed.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding.FragmentOptionsBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding.LayoutDevelopSettingsBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding.LayoutKeyboardsSettingsBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding.LayoutOtherSettingsBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyEdgeToEdge
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.exitFullscreen

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class OptionsFragment : Fragment(R.layout.fragment_options) {

    /**
     * Bindings exist only between onViewCreated and onDestroyView, so they are nullable. Three are
     * internal, so other code in this module can reach the sections.
     */
    private var optionsBinding: FragmentOptionsBinding? = null
    internal var keyboardsBinding: LayoutKeyboardsSettingsBinding? = null
    internal var otherSettingsBinding: LayoutOtherSettingsBinding? = null
    internal var developSettingsBinding: LayoutDevelopSettingsBinding? = null

    private val gdprInteractor: GdprInteractor by inject()

    val viewModel: OptionsViewModel by viewModel()

    /**
     * Built once per fragment instance while the property initializes, which happens during
     * construction and before onCreate.
     */
    private val viewStateWatcher: ViewStateWatcher<OptionsViewModel.ViewState> = run {
        // Released once the fragment is destroyed, so later view callbacks no longer reach the watcher
        var watcherRef: ViewStateWatcher<OptionsViewModel.ViewState>? = null
        // Registering in the constructor means onCreate below runs later. It starts an
        // observeForever subscription that is not tied to any lifecycle, so onDestroy has to
        // remove it explicitly.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Each new view lifecycle owner gets its own nested observer. The live data emits null
            // after a view is torn down, and the safe calls skip that case.
            private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // Resetting lastValue ties the watcher's remembered state to a single
                        // view. watcherRef is null once the fragment itself is destroyed, and then
                        // this does nothing.
                        watcherRef?.lastValue = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                watcherRef = null
            }
        })
        // Each watch pairs one ViewState property with its own handler instance. The integer tells
        // the four handlers apart.
        ViewStateWatcher.Builder<OptionsViewModel.ViewState>().apply {
            watch(OptionsViewModel.ViewState::currentLatinLayoutType, OptionsFragmentEventHandler(this@OptionsFragment, 0))
            watch(OptionsViewModel.ViewState::isDevelopMode, OptionsFragmentEventHandler(this@OptionsFragment, 1))
            watch(OptionsViewModel.ViewState::isPrivacySettingsVisible, OptionsFragmentEventHandler(this@OptionsFragment, 2))
            watch(OptionsViewModel.ViewState::isResetConsentVisible, OptionsFragmentEventHandler(this@OptionsFragment, 3))
        }.build().also { watcher ->
            watcherRef = watcher
        }
    }

    /**
     * super runs first, then the bindings are dropped so the destroyed view hierarchy is not kept
     * alive. Any later use of the !! accessors would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        optionsBinding = null
        keyboardsBinding = null
        otherSettingsBinding = null
        developSettingsBinding = null
    }

    /**
     * This runs on every resume, not just the first, so the layout value is fetched again each
     * time the screen returns. The job is launched in viewModelScope, so it is tied to the view
     * model rather than to this view.
     */
    override fun onResume() {
        super.onResume()
        with(viewModel) {
            viewModelScope.launch(dispatcherProvider.io()) {
                onGetCurrentLatinLayout()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyEdgeToEdge()
        exitFullscreen()
        // bind expects view to be the root inflated from fragment_options.
        with(FragmentOptionsBinding.bind(view)) {
            optionsBinding = this
            // The other and develop sections share row ids, so each binds to its own container.
            keyboardsBinding = LayoutKeyboardsSettingsBinding.bind(this.optionsList)
            // requireViewById throws if optionsList has no view with that id.
            otherSettingsBinding = LayoutOtherSettingsBinding.bind(this.optionsList.requireViewById(R.id.otherSettings))
            developSettingsBinding = LayoutDevelopSettingsBinding.bind(this.optionsList.requireViewById(R.id.developSettings))
        }

        // The number tells the shared click listener which action to perform
        with(optionsBinding!!) {
            toolbar.setNavigationOnClickListener(OptionsClickListener(this@OptionsFragment, 15))
        }
        // The !! are safe at this point because all four bindings were assigned in the block
        // above.
        with(keyboardsBinding!!) {
            latinLayoutOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 13))
            defaultOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 3))
        }
        with(otherSettingsBinding!!) {
            // The listener numbers are not in row order; each number is paired with its row here.
            firstOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 4))
            secondOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 14))
            fourthOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 5))
            fifthOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 6))
            thirdOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 7))
            sixthOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 8))
        }
        with(developSettingsBinding!!) {
            secondOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 9))
            fourthOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 10))
            seventhOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 11))
            // This is the only row wired to a listener other than OptionsClickListener.
            firstOption.setOnClickListener(
                CrashTestClickListener()
            )
            thirdOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 12))
            fifthOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 0))
            sixthOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 1))
            eighthOption.setOnClickListener(OptionsClickListener(this@OptionsFragment, 2))
        }
        with(viewModel) {
            // Events are collected against the fragment's lifecycle. Rendering instead follows the
            // view lifecycle and stays active while it is at least STARTED.
            collectEvent(lifecycle, OptionsFragmentEventHandler(this@OptionsFragment, 4))
            render(viewLifecycleOwner, Lifecycle.State.STARTED, viewStateWatcher)
        }
    }
}
