/*
 * Keeps the chat state's speaking flags in step with text-to-speech playback. Each callback
 * launches on the view model's scope, so it returns without waiting for the state write. onStart
 * marks the one bot message whose timestamp matches the utterance ID. onStop and the one-argument
 * onError clear the global flag and every bot message's flag, while onDone clears only the global
 * flag.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Maps text-to-speech progress callbacks onto ChatViewModel state; callbacks launch on the
 * background dispatcher, and state writes then switch to main, mapping the current items.
 */
internal class ChatViewModelTtsListener(private val viewModel: ChatViewModel) : UtteranceProgressListener() {

    /**
     * Only isBotSpeaking is reset here, and on the background dispatcher; per-item isSpeaking
     * flags stay set until the next onStart or onStop clears them.
     */
    override fun onDone(utteranceId: String) {
        Timber.a.a("tts onDone() utteranceId=$utteranceId")
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.background()) {
            viewModel.updateState(this){ copy(isBotSpeaking = false) }
        }
    }

    override fun onError(utteranceId: String, errorCode: Int) {
        // The base implementation forwards to the one-argument onError below, so this error code
        // is only logged while the state reset happens there.
        super.onError(utteranceId, errorCode)
        Timber.a.a("tts onError() utteranceId=$utteranceId, errorCode:$errorCode")
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        Timber.a.a("tts onStop() utteranceId=$utteranceId, interrupted=$interrupted")
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.background()) {
            withContext(viewModel.dispatcherProvider.main()) {
                viewModel.updateState(this) {
                    copy(
                        isBotSpeaking = false,
                        items = items.map { item ->
                            if (item is ChatItemUi.BotMessageItem) {
                                item.copy(isSpeaking = false)
                            } else item
                        }
                    )
                }
            }
        }
    }

    /**
     * Same reset as onStop, but without a log line.
     */
    override fun onError(utteranceId: String) {
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.background()) {
            withContext(viewModel.dispatcherProvider.main()){
                viewModel.updateState(this) {
                    copy(
                        isBotSpeaking = false,
                        items = items.map { item ->
                            if (item is ChatItemUi.BotMessageItem) {
                                item.copy(isSpeaking = false)
                            } else item
                        }
                    )
                }
            }
        }
    }

    /**
     * Expects the utterance ID to be the spoken message's timestamp as a string; an ID that
     * matches no item clears all bot flags while isBotSpeaking still becomes true.
     */
    override fun onStart(utteranceId: String) {
        Timber.a.a("tts onStart() utteranceId=$utteranceId")
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.background()) {
            withContext(viewModel.dispatcherProvider.main()) {
                viewModel.updateState(this) {
                    // Example: for utteranceId "42", the item with timestamp 42 gets isSpeaking
                    // true, other bot messages get false, and non-bot items pass through
                    // unchanged.
                    copy(
                        isBotSpeaking = true,
                        items = items.map { item ->
                            when {
                                // Set the currently speaking item
                                item.timestamp.toString() == utteranceId ->
                                    (item as ChatItemUi.BotMessageItem).copy(isSpeaking = true)
                                // Clear any other previously speaking item
                                item is ChatItemUi.BotMessageItem -> item.copy(isSpeaking = false)
                                else -> item
                            }
                        }
                    )
                }
            }
        }
    }
}
