/*
 * Shows the keyboard setup steps. A ViewStateWatcher built once in init routes the state's
 * keyboardInstalledStep to onStepEvent. onViewCreated binds the layout, sends both click targets
 * to KeyboardSetupActionClickListener and renders with the current view. The watcher outlives each
 * view, so the observers set up in init clear its last value per view and empty its reference when
 * the fragment is destroyed.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.databinding.FragmentKeyboardSetupBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.navigators.KeyboardSetupNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyEdgeToEdge
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.doOnWindowFocusChange
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.exitFullscreen
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class KeyboardSetupFragment : Fragment(
    R.layout.fragment_keyboard_setup,
) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var _binding: FragmentKeyboardSetupBinding? = null
    internal val binding: FragmentKeyboardSetupBinding? get() = _binding
    internal val viewModel: KeyboardSetupViewModel by viewModel()
    private val keyboardSetupObserver = KeyboardSetupObserver(this)
    private val navigator: KeyboardSetupNavigator = get()

    private val viewStateWatcher: ViewStateWatcher<KeyboardSetupViewModel.ViewState>

    init {
        // The reference lets the lifecycle observers reset the watcher when the view is destroyed
        val watcherRef = Ref.ObjectRef<ViewStateWatcher<KeyboardSetupViewModel.ViewState>?>()
        // Added in init while the fragment is still INITIALIZED, so onCreate arrives after the
        // reference is filled below.
        lifecycle.addObserver(ViewStateWatcherLifecycleObserver(watcherRef, this))
        val builder = ViewStateWatcher.Builder<KeyboardSetupViewModel.ViewState>()
        builder.watch(KeyboardSetupViewModel.ViewState::keyboardInstalledStep) { step ->
            onStepEvent(step)
        }
        val watcher = builder.build()
        watcherRef.element = watcher
        viewStateWatcher = watcher
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view be collected while the fragment itself lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentKeyboardSetupBinding.bind(view)
        view.applyEdgeToEdge()
        exitFullscreen()

        _binding!!.apply {
            tvStep2.setOnClickListener { onActionClicked() }
            keyboardActionBtn.setOnClickListener { onActionClicked() }
            // Focus changes go to KeyboardStatusCheckObserver, and hiding does nothing.
            doOnWindowFocusChange(onHide = {}, focusChangeCallback = KeyboardStatusCheckObserver(this@KeyboardSetupFragment))
            // Takes viewLifecycleOwner rather than the fragment, so each new view renders with the
            // one shared watcher.
            render(viewModel, viewLifecycleOwner, Lifecycle.State.STARTED, viewStateWatcher)
        }
    }

    private fun onActionClicked() {
        // A new listener is made on each click; both targets pass keyboardActionBtn, which is null
        // once the binding is gone.
        KeyboardSetupActionClickListener(this).onClick(_binding?.keyboardActionBtn)
    }

    private fun onStepEvent(step: KeyboardSetupViewModel.KeyboardInstallStep) {
        // A step that arrives while there is no view is dropped.
        val binding = _binding ?: return
        // Only the first enum constant, ordinal 0, leaves step 2 unselected; ordinal 1 or higher
        // selects it.
        binding.tvStep2.isSelected = step.ordinal > 0
        // Titles and button texts per step; FINISH leaves for the chat.
        keyboardSetupObserver(step)
    }
}
