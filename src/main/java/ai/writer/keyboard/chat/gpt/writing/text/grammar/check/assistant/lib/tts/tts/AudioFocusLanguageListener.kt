/*
 * Reacts to audio focus changes for one piece of text. When transient focus is granted, ML Kit
 * identifies the text's language. The result goes to PromptsUpdateFunction with the TTS manager,
 * the text, the optional tag and the argument 2. Other focus codes are only logged.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.PromptsUpdateFunction

import android.media.AudioManager

import com.google.mlkit.nl.languageid.LanguageIdentification

import timber.log.Timber

class AudioFocusLanguageListener(
    @JvmField val ttsManager: TtsManagerImpl,
    @JvmField val text: String,
    @JvmField val languageTag: String?
) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                // Identification is asynchronous, so the callback runs after onAudioFocusChange
                // returns; with no failure listener attached, a failed identification makes no
                // call at all.
                LanguageIdentification.getClient()
                    .identifyLanguage(text)
                    .addOnSuccessListener { PromptsUpdateFunction(ttsManager, text, languageTag, 2)(it) }
            }

            else -> {
                Timber.d("AUDIOFOCUS code: $focusChange")
            }
        }
    }
}
