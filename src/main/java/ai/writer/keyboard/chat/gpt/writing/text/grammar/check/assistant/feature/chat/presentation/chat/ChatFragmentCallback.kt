/*
 * Each instance is one callback over an untyped argument, and the kind fixed at construction
 * decides what the argument must be and what happens to it. Some kinds pass the value to the
 * fragment's view model: a rate error, send, share, copy or a subscription result. Kind 4 carries
 * out one-off view-model events on the screen. Kind 6 toggles speech, and the last branch renders
 * the message list. Kind 4 builds new instances with kinds 5 and 0, so those kinds receive the
 * results of the subscription and review flows it starts. An argument of the wrong type for its
 * kind throws ClassCastException.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.navigation.AppNavigation
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.copyToClipboard
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.navigateTo
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.showMessage

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController

import timber.log.Timber

/**
 * Any kind outside 0 to 6 falls to the last branch, which treats the argument as the full chat
 * item list.
 */
class ChatFragmentCallback(
    private val fragment: ChatFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val error = obj as Exception
                // Only the fact of the failure reaches the view model; the exception itself is not
                // passed on.
                fragment.viewModel.onRateError()
            }
            1 -> {
                val text = obj as String
                fragment.viewModel.onSendClicked(text)
            }
            2 -> {
                val text = obj as String
                fragment.viewModel.onActionShareClicked(text)
            }
            3 -> {
                val text = obj as String
                fragment.viewModel.onActionCopyClicked(text)
            }
            4 -> {
                when (val event = obj as ChatViewModel.Event) {
                    is ChatViewModel.Event.ClearInputAction -> {
                        // The input field is looked up inside the input component on every event,
                        // and setting null empties it.
                        fragment.binding!!.ciChatInput.findViewById<EditText>(R.id.inputEditText)!!.setText(null)
                    }
                    is ChatViewModel.Event.SetInputAction -> {
                        val textInputEditText = fragment.binding!!.ciChatInput.findViewById<EditText>(R.id.inputEditText)!!
                        val editable = textInputEditText.text
                        if (editable != null) {
                            // The text is inserted at the cursor rather than replacing the
                            // content, so text on both sides of it stays.
                            editable.insert(textInputEditText.selectionStart, event.text)
                        }
                    }
                    is ChatViewModel.Event.NavigateToSubscriptionAction -> {
                        Timber.d("[Writely][HtmlBanner] navigateToSubscription chatOnResult=true")
                        // The subscription screen reports its result through this entry's saved state.
                        val savedStateHandle = fragment.findNavController().currentBackStackEntry?.savedStateHandle
                        // With no current back stack entry, no observer is attached; the banner
                        // still opens, but its result is not reported back.
                        if (savedStateHandle != null) {
                            val resultCallback = ChatFragmentCallback(fragment, 5)
                            // A result left from an earlier banner is dropped with its live data
                            // (and that one's observer), so only this banner's result counts.
                            savedStateHandle.remove<Int>("SUBSCRIPTION_REQUEST_KEY")
                            // Observed with the fragment: its view is gone while the banner is on
                            // screen, and the result arrives when the chat is back.
                            savedStateHandle.getLiveData<Int>("SUBSCRIPTION_REQUEST_KEY")
                                .observe(fragment) { resultCallback(it) }
                        }
                        // If the host activity does not implement AppNavigation, the as? cast
                        // yields null and no banner is shown.
                        val activity = fragment.activity as? AppNavigation
                        activity?.showBanner(BannerPlacement.CHAT_LIMIT)
                    }
                    is ChatViewModel.Event.NavigateToSettingsEvent -> {
                        fragment.navigateTo(ChatFragmentDirections.actionNavGraphChatToNavGraphSettings())
                    }
                    is ChatViewModel.Event.ShowErrorAction -> {
                        fragment.showMessage(fragment.getString(event.messageRes))
                    }
                    is ChatViewModel.Event.ShareAction -> {
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, event.text)
                            type = "text/plain"
                        }
                        // A null chooser title leaves the title to the system.
                        fragment.startActivity(Intent.createChooser(intent, null))
                    }
                    is ChatViewModel.Event.CopyToClipboardAction -> {
                        fragment.context?.copyToClipboard("", event.text)
                        // The toast is shown only up to API 32, since Android 13 and later show
                        // their own confirmation when content is copied.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            Toast.makeText(
                                fragment.context,
                                R.string.lib_ui_chat_copied,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                    is ChatViewModel.Event.ShowPlatformRateDialogEvent -> {
                        // Success runs a ChatFragmentSupplier of kind 0; failure comes back into
                        // this class's kind 0 branch, which reports a rate error.
                        fragment.inAppReviewManager.requestReview(
                            activity = fragment.requireActivity(),
                            successCallback = { ChatFragmentSupplier(fragment, 0)() },
                            failureCallback = ChatFragmentCallback(fragment, 0),
                        )
                    }
                    is ChatViewModel.Event.SharpScrollToPositionAction -> {
                    }
                    is ChatViewModel.Event.ShowResetConfirmationDialog -> {
                        // Yes hands off to ResetDialogClickListener for the fragment and No to
                        // DialogCancelListener(0); being cancelable lets the back button close the
                        // dialog without either.
                        AlertDialog.Builder(fragment.requireContext())
                            .setCancelable(true)
                            .setTitle(R.string.dialog_with_reset_title)
                            .setMessage(R.string.dialog_with_reset_desc)
                            .setPositiveButton(R.string.dialog_reset_button_yes, ResetDialogClickListener(fragment))
                            .setNegativeButton(R.string.dialog_reset_button_no, DialogCancelListener(0))
                            .create()
                            .show()
                    }
                }
            }
            5 -> {
                // The value is cast as nullable because the live data can emit null; anything but
                // RESULT_OK, null included, counts as no subscription.
                val resultCode = obj as Int?
                fragment.viewModel.onSubscriptionResult(resultCode == FragmentActivity.RESULT_OK)
            }
            6 -> {
                val botMessageItem = obj as ChatItemUi.BotMessageItem
                val ttsManager = fragment.viewModel.ttsManager
                // A tap stops any speech in progress, even speech from another message, and only
                // when nothing is speaking does it read this item, passing its timestamp as a
                // string.
                val isSpeaking = ttsManager.isSpeaking()
                if (isSpeaking) {
                    ttsManager.stop()
                } else {
                    ttsManager.speak(botMessageItem.value, botMessageItem.timestamp.toString())
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = obj as List<ChatItemUi>
                // The list is scrolled once the adapter holds it; the last index is size minus
                // one, so 5 items scroll to position 4.
                fragment.adapter.submitList(items) {
                    if (items.size > 1) fragment.binding?.rvMessages?.scrollToPosition(items.size - 1)
                }
                // One item or none disables the scroll-down arrow and tints it with the disabled
                // colour, while two or more enable it; this matches the scroll condition above.
                val isEnabled = items.size > 1
                fragment.binding!!.arrowDown.setEnabled(isEnabled)
                val color = ContextCompat.getColor(
                    fragment.requireContext(),
                    if (isEnabled) R.color.icActiveColor else R.color.icDisabledColor,
                )
                ImageViewCompat.setImageTintList(
                    fragment.binding!!.arrowDown,
                    ColorStateList.valueOf(color),
                )
            }
        }
    }
}
