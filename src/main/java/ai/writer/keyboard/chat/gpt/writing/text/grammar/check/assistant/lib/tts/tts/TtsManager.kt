/*
 * A lifecycle-observing text-to-speech contract: initialize suspends until the engine is ready,
 * language support is checked asynchronously, and speak, stop and release control playback.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts

import android.speech.tts.UtteranceProgressListener

import androidx.lifecycle.DefaultLifecycleObserver

interface TtsManager : DefaultLifecycleObserver {

    fun setCallback(callback: UtteranceProgressListener?)

    fun speak(text: String, languageTag: String?)

    fun isSpeaking(): Boolean

    suspend fun initialize()

    fun release()

    suspend fun isLanguageSupported(text: String): Boolean

    fun stop()
}
