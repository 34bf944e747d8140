/*
 * Shows keyboard themes in a grid, fills it from the view model's state and passes a tapped theme
 * back to the view model. The adapter and the state watcher are fields that live as long as the
 * fragment, while the view binding exists only between onViewCreated and onDestroyView. In
 * onViewCreated the list gets its layout, spacing and adapter before render links the watcher to
 * the view lifecycle. When each view is destroyed, the watcher's lastValue is cleared.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.decoration.GridSpacesItemDecoration
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding.FragmentKeyboardThemeGalleryBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.adapter.KeyboardThemeGalleryAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model.KeyboardThemeUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyWindowInsets

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import java.lang.ref.WeakReference

import org.koin.androidx.viewmodel.ext.android.viewModel

class KeyboardThemeGalleryFragment : Fragment(R.layout.fragment_keyboard_theme_gallery) {

    private val viewModel: KeyboardThemeGalleryViewModel by viewModel()

    private var binding: FragmentKeyboardThemeGalleryBinding? = null

    internal val adapter = KeyboardThemeGalleryAdapter { preview -> onSelect(preview) }

    /**
     * Built while the fragment is being constructed. watcherRef is a local that the lifecycle
     * observers capture, and it is set only after build() returns, at the end of this block.
     */
    private val viewStateWatcher: ViewStateWatcher<KeyboardThemeGalleryViewModel.ViewState> = run {
        var watcherRef: ViewStateWatcher<KeyboardThemeGalleryViewModel.ViewState>? = null

        // Resets the watcher each time the fragment's view is destroyed
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Called with each new view lifecycle owner. The value is null when there is no view,
            // and then nothing is attached.
            private val viewOwnerObserver = Observer<LifecycleOwner?> { viewOwner ->
                viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        watcherRef?.lastValue = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // observeForever is not bound to a lifecycle, so it must be removed here by hand,
                // or the observer would outlive the fragment.
                viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
                // Once this is null, any later view destruction leaves the watcher alone.
                watcherRef = null
            }
        })

        val watcher = ViewStateWatcher.Builder<KeyboardThemeGalleryViewModel.ViewState>()
            .watch(KeyboardThemeGalleryViewModel.ViewState::items) { list -> adapter.submitList(list) }
            .build()
        watcherRef = watcher
        watcher
    }

    private val toastRef = WeakReference<Toast?>(null)

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives each view, so the RecyclerView is detached
        // from it before the binding is dropped. The !! assumes onViewCreated already set the
        // binding.
        binding!!.themesList.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataBinding = FragmentKeyboardThemeGalleryBinding.bind(view)
        binding = dataBinding

        view.applyWindowInsets()

        dataBinding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        dataBinding.themesList.apply {
            val columns = resources.getInteger(R.integer.theme_gallery_grid_columns)
            val layoutManager = GridLayoutManager(requireContext(), columns)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Each item takes exactly one span. With 3 columns, every row holds 3 themes.
                override fun getSpanSize(position: Int): Int = 1
            }
            setLayoutManager(layoutManager)

            // toInt() truncates, so a dimension of 16.5 pixels becomes 16.
            val padding = resources.getDimension(R.dimen.padding_default).toInt()
            addItemDecoration(GridSpacesItemDecoration(padding, true))

            // The label is needed because inside apply, a plain adapter would refer to the
            // RecyclerView's own property.
            adapter = this@KeyboardThemeGalleryFragment.adapter
        }

        // The watcher receives state only while the view lifecycle is at least STARTED.
        viewModel.render(viewLifecycleOwner, Lifecycle.State.STARTED, viewStateWatcher)
    }

    /**
     * Called from the adapter's click callback with the tapped theme.
     */
    private fun onSelect(theme: KeyboardThemeUi) {
        toastRef.get()?.cancel()
        viewModel.onSelectTheme(theme)
    }
}
