/*
 * Shows a chat screen whose view model is created with the optional prompt from the navigation
 * arguments. onViewCreated binds the layout, sets up the toolbar depending on whether a prompt was
 * given, attaches the message adapter and spacing decoration to the list, and wires the clear and
 * send controls. The view model's events are collected, and its view state is rendered through a
 * watcher that reacts to the items field. Both are tied to the view lifecycle. The adapter,
 * decoration and watcher live as long as the fragment, while the binding lives only from
 * onViewCreated to onDestroyView, so onDestroyView detaches them before dropping the binding.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEventWithOwner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.ChatNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.databinding.FragmentChatBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.adapter.ChatMessageAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyInsets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.exitFullscreen
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.recycler.LinearSpaceItemDecoration

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChatFragment : Fragment(R.layout.fragment_chat) {

    /**
     * Read lazily from the fragment's arguments bundle through ChatFragmentArgs.fromBundle.
     */
    val args by navArgs<ChatFragmentArgs>()

    /**
     * Non-null only while a view exists: it is set in onViewCreated and cleared in onDestroyView.
     */
    internal var binding: FragmentChatBinding? = null

    /**
     * The prompt, which may be null, is passed as a Koin parameter to the view model's definition.
     */
    val viewModel by viewModel<ChatViewModel> { parametersOf(args.prompt) }

    internal val inAppReviewManager: InAppReviewManager by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    /**
     * Lazy because resources can only be read once the fragment is attached to a context; the same
     * instance is reused each time the view is recreated.
     */
    private val decoration by lazy {
        LinearSpaceItemDecoration(
            edge = resources.getDimensionPixelSize(R.dimen.chat_message_offset_vertical),
            spacing = resources.getDimensionPixelSize(R.dimen.chat_message_space_between)
        )
    }

    private val navigator: ChatNavigator = get()

    /**
     * Created once with the fragment and bound to the fragment's lifecycle, so it outlives each
     * view and has to be detached from the old list in onDestroyView.
     */
    internal val adapter = ChatMessageAdapter(
        lifecycle = lifecycle,
        onShareClick = ChatFragmentCallback(this, 2),
        onCopyClick = ChatFragmentCallback(this, 3),
        onListenClick = ChatFragmentCallback(this, 6)
    )

    private val viewStateWatcher: ViewStateWatcher<ChatViewModel.ViewState> = run {
        var watcher: ViewStateWatcher<ChatViewModel.ViewState>? = null
        // Resets the watcher whenever a view lifecycle ends and releases it with the fragment.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Receives each new view lifecycle owner, or null when there is no view, and hooks
            // into that view's destruction.
            private val viewLifecycleObserver = Observer<LifecycleOwner?> { viewOwner ->
                viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        watcher?.lastState = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever lets this registration happen before any view lifecycle exists;
                // it is undone in onDestroy.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
                // Dropping the reference means a view destruction reported after this point no
                // longer touches a watcher released with the fragment.
                watcher = null
            }
        })
        // Only the items field is watched, and its changes go to the fragment callback.
        ViewStateWatcher.Builder<ChatViewModel.ViewState>()
            .watch(ChatViewModel.ViewState::items, ChatFragmentCallback(this, 7))
            .build()
            .also { watcher = it }
    }

    override fun onDestroyView() {
        // Detaching the adapter and decoration stops these fragment-owned objects from staying
        // attached to the destroyed RecyclerView.
        binding!!.rvMessages.apply {
            this.adapter = null
            this.removeItemDecoration(decoration)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentChatBinding.bind(view).apply {

            view.applyInsets()
            this@ChatFragment.exitFullscreen()

            tbToolbar.apply {
                // Without a prompt, the toolbar has no back arrow and handles menu clicks; with a
                // prompt, it gets a back action and loses the how-it-works item.
                if (args.prompt == null) {
                    navigationIcon = null
                    menu
                    setOnMenuItemClickListener(ChatMenuItemListener(this@ChatFragment))
                } else {
                    setNavigationOnClickListener(ChatClickListener(this@ChatFragment, 1))
                    menu.removeItem(R.id.menu_item_how_it_works)
                }
            }

            rvMessages.apply {
                addItemDecoration(decoration)
                // With no item animator, list updates appear without change animations.
                itemAnimator = null
                adapter = this@ChatFragment.adapter
            }

            btnClear.setOnClickListener(ChatClickListener(this@ChatFragment, 0))

            ciChatInput.apply {
                buttonEnabled = true
                onSendClicked = ChatFragmentCallback(this@ChatFragment, 1)
            }

            // The TTS manager follows the view lifecycle rather than the fragment's, so it
            // observes each new view in turn.
            viewLifecycleOwner.lifecycle.addObserver(viewModel.ttsManager)
        }

        viewModel.collectEventWithOwner(viewLifecycleOwner, callback = ChatFragmentCallback(this, 4))

        // Rendering is bound to the view owner and runs only while that owner is at least STARTED.
        viewModel.render(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
            stateWatcher = viewStateWatcher
        )
    }
}
