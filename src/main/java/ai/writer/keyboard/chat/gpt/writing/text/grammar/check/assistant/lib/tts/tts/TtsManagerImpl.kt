/*
 * Wraps the Android TextToSpeech engine, bound to the Google TTS package, together with audio
 * focus and ML Kit language identification. initialize must succeed first; until then speak, stop
 * and release do nothing, and isLanguageSupported answers false. speak requests audio focus, then
 * identifies the text's language and hands the result on. The progress listener forwards engine
 * events to the caller's callback and gives focus back when an utterance ends, fails with an error
 * code or is stopped.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.PromptsUpdateFunction

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import androidx.lifecycle.LifecycleOwner

import com.google.mlkit.nl.languageid.LanguageIdentification

import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

import java.util.Locale

import kotlin.coroutines.resume

class TtsManagerImpl(val context: Context) : TtsManager {
    /**
     * Holds only the most recent focus request; each speak replaces it, so the listener abandons
     * the latest one.
     */
    var audioFocusRequest: AudioFocusRequest? = null
    lateinit var textToSpeech: TextToSpeech
    var initialized = false
    private var callback: UtteranceProgressListener? = null
    /**
     * Installed on the engine once at initialization, so setCallback can swap the caller's
     * listener at any time without touching the engine.
     */
    val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            callback?.onStart(utteranceId)
        }

        override fun onDone(utteranceId: String?) {
            callback?.onDone(utteranceId)
            val request = audioFocusRequest
            if (request != null) {
                audioManager.abandonAudioFocusRequest(request)
            }
        }

        override fun onError(utteranceId: String?) {
        }

        override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
            callback?.onRangeStart(utteranceId, start, end, frame)
        }

        override fun onError(utteranceId: String?, errorCode: Int) {
            callback?.onError(utteranceId, errorCode)
            val request = audioFocusRequest
            if (request != null) {
                audioManager.abandonAudioFocusRequest(request)
            }
        }

        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            callback?.onStop(utteranceId, interrupted)
            val request = audioFocusRequest
            if (request != null) {
                audioManager.abandonAudioFocusRequest(request)
            }
        }
    }
    /**
     * Declared after progressListener, but it is read only from that listener's callbacks, which
     * run after construction, so it is assigned by then.
     */
    val audioManager: AudioManager = context.getSystemService("audio") as AudioManager

    override fun setCallback(callback: UtteranceProgressListener?) {
        this.callback = callback
    }

    override fun speak(text: String, languageTag: String?) {
        if (initialized) {
            // Each speak gets its own request, so a delayed focus grant speaks this call's text.
            val request = AudioFocusRequest.Builder(2)
                .setAudioAttributes(AudioAttributes.Builder().setUsage(1).setContentType(2).build())
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(AudioFocusLanguageListener(this, text, languageTag))
                .build()
            audioFocusRequest = request
            // Result 0 is a failed request and is only logged; 1 starts language identification
            // right away; any other result does nothing here.
            val iRequestAudioFocus = audioManager.requestAudioFocus(request)
            if (iRequestAudioFocus != 0) {
                if (iRequestAudioFocus == 1) {
                    val onLanguageIdentified = PromptsUpdateFunction(this, text, languageTag, 2)
                    // Only a success listener is attached, so when identification fails, nothing
                    // is spoken.
                    LanguageIdentification.getClient().identifyLanguage(text)
                        .addOnSuccessListener { onLanguageIdentified(it) }
                }
            } else {
                Timber.d("AUDIOFOCUS_REQUEST_FAILED")
            }
        }
    }

    override fun isSpeaking(): Boolean {
        // Reads the lateinit engine directly, so calling this before initialize has created one
        // throws UninitializedPropertyAccessException.
        return textToSpeech.isSpeaking
    }

    override suspend fun initialize() = suspendCancellableCoroutine<Unit> { continuation ->
        if (initialized) {
            continuation.resume(Unit)
        } else {
            // The coroutine resumes whatever the status. Only status 0 installs the progress
            // listener and sets initialized; any other status shuts the engine down, so the next
            // initialize call builds a new one.
            textToSpeech = TextToSpeech(context, { status ->
                if (status == 0) {
                    val engines = textToSpeech.engines.map { engineInfo -> engineInfo.name }
                    Timber.d("tts engines: $engines")
                    textToSpeech.setOnUtteranceProgressListener(progressListener)
                    initialized = true
                } else if (this::textToSpeech.isInitialized) {
                    textToSpeech.shutdown()
                }
                continuation.resume(Unit)
            }, "com.google.android.tts")
        }
        continuation.invokeOnCancellation { }
    }

    /**
     * Stopping the lifecycle owner halts current speech but keeps the engine, which only release
     * shuts down.
     */
    override fun onStop(owner: LifecycleOwner) {
        stop()
    }

    override fun release() {
        // The engine is gone after shutdown, so the next initialize creates a new one.
        if (initialized) {
            textToSpeech.shutdown()
            initialized = false
        }
    }

    override suspend fun isLanguageSupported(text: String): Boolean = suspendCancellableCoroutine { continuation ->
        if (initialized) {
            // Resumes false for "und", a locale the engine rejects or a failed task, and true
            // otherwise; a code such as "fr" is checked as Locale.forLanguageTag("fr").
            val task = LanguageIdentification.getClient().identifyLanguage(text)
            task.addOnSuccessListener { languageCode: String ->
                if (languageCode == "und") {
                    Timber.d("language unidentified")
                    continuation.resume(false)
                } else {
                    val iIsLanguageAvailable = textToSpeech.isLanguageAvailable(Locale.forLanguageTag(languageCode))
                    // 0, 1 and 2 are the LANG_*_AVAILABLE results
                    if (iIsLanguageAvailable != 0 && iIsLanguageAvailable != 1 && iIsLanguageAvailable != 2) {
                        Timber.d("tts unsupported language: $iIsLanguageAvailable")
                        continuation.resume(false)
                    } else {
                        continuation.resume(true)
                    }
                }
            }
            task.addOnFailureListener { it ->
                Timber.d("language identification failed: $it")
                continuation.resume(false)
            }
        } else {
            continuation.resume(false)
        }
    }

    override fun stop() {
        if (initialized) {
            textToSpeech.stop()
        }
    }
}
