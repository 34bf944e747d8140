/*
 * Shows the list of Latin keyboard layouts and fills it from the view model. The init block builds
 * a ViewStateWatcher that watches ViewState.items through LatinLayoutListSubmitter. It also hooks
 * the fragment and view lifecycles so the watcher's lastValue is reset whenever a view is
 * destroyed. onViewCreated binds the view, attaches the adapter and starts render; onPause
 * notifies the view model.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding.FragmentKeyboardLatinLayoutBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.KeyboardLatinLayoutViewModel.ViewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.adapter.LatinLayoutAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyWindowInsets
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class KeyboardLatinLayoutFragment : Fragment(R.layout.fragment_keyboard_latin_layout) {
  private var binding: FragmentKeyboardLatinLayoutBinding? = null
  private val viewModelLazy: Lazy<KeyboardLatinLayoutViewModel>
  internal val viewModel: KeyboardLatinLayoutViewModel get() = viewModelLazy.value
  /**
   * The adapter is created with the fragment, so it outlives each view; onDestroyView detaches it
   * from the list.
   */
  internal val adapter = LatinLayoutAdapter(LatinLayoutChooser(this))
  private val viewStateWatcher: ViewStateWatcher<ViewState>

  init {
    val self = this
    // A mutable holder shared by the observers below, needed because the watcher is built after
    // they are declared.
    val actualLifecycleOwner = Ref.ObjectRef<ViewStateWatcher<ViewState>>()
    // Drops the watcher's last rendered value whenever a view lifecycle ends
    val lifecycleObserver = object : Observer<LifecycleOwner?> {
      override fun onChanged(owner: LifecycleOwner?) {
        // Each new view lifecycle gets its own observer; a null owner, which is sent once the view
        // is gone, adds nothing.
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) {
            // Resets the watcher's stored lastValue when the view it served is destroyed.
            actualLifecycleOwner.element?.lastValue = null
          }
        })
      }
    }
    self.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onCreate(owner: LifecycleOwner) {
        // observeForever is not tied to any lifecycle, so it is paired with removeObserver in
        // onDestroy.
        self.getViewLifecycleOwnerLiveData().observeForever(lifecycleObserver)
      }

      override fun onDestroy(owner: LifecycleOwner) {
        self.getViewLifecycleOwnerLiveData().removeObserver(lifecycleObserver)
        // Drops the watcher reference so later view callbacks no longer reach it.
        actualLifecycleOwner.element = null
      }
    })
    viewModelLazy = self.viewModel<KeyboardLatinLayoutViewModel>()
    val builder = ViewStateWatcher.Builder<ViewState>()
    val watcher = builder
      .watch(ViewState::items, LatinLayoutListSubmitter(this))
      .build()
    actualLifecycleOwner.element = watcher
    viewStateWatcher = watcher
  }

  public override fun onDestroyView() {
    // Detaching the adapter here stops the destroyed list from staying referenced through the
    // adapter, which lives as long as the fragment.
    binding?.layoutsList?.adapter = null
    binding = null
    super.onDestroyView()
  }

  public override fun onPause() {
    // Runs on every pause, so leaving the screen always triggers onChangeData.
    viewModelLazy.value.onChangeData()
    super.onPause()
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentKeyboardLatinLayoutBinding.bind(view)
    view.applyWindowInsets()
    val viewBinding2 = binding!!
    viewBinding2.toolbar.setNavigationOnClickListener(NavigateClickListener(this))
    val layoutsList = viewBinding2.layoutsList
    layoutsList.setHasFixedSize(true)
    layoutsList.adapter = adapter
    val viewModel = viewModelLazy.value
    // Passes the view lifecycle rather than the fragment's, together with STARTED, to render.
    render(
      viewModel,
      viewLifecycleOwner,
      Lifecycle.State.STARTED,
      viewStateWatcher,
    )
  }
}
