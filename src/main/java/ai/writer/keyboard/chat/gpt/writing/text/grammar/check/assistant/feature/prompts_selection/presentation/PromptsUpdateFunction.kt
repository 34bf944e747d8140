/*
 * One function class covers three separate jobs chosen by type: two return a copied view state,
 * and one drives text-to-speech and returns Unit. Every argument is typed Any and cast when
 * invoked, so a wrong pairing of type and arguments throws ClassCastException.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model.PromptItem
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIWriteHintPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts.TtsManagerImpl

import android.speech.tts.TextToSpeech
import android.text.SpannableString

import java.util.Locale

import timber.log.Timber

// type 0 updates the search state, 1 updates the hint texts, any other value speaks the text once its language tag is known
class PromptsUpdateFunction(private val target: Any,private val text: CharSequence,private val payload: Any?,private val type: Int) : (Any?) -> Any{

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
       return when (type) {
            // Because of erasure only the ArrayList class of payload is checked here, not the type
            // of its elements.
            0 -> (value as SearchViewModel.ViewState).copy(
                searchData = SearchViewModel.SearchData(
                    query = text as String,
                    searchResult = payload as ArrayList<PromptItem>
                )
            )
            // Here target, text and payload fill the button, title and description texts, and each
            // must be a SpannableString.
            1 -> (value as AIWriteHintPresenter.ViewState).copy(
                pressButtonText = target as SpannableString,
                titleText = text as SpannableString,
                descriptionText = payload as SpannableString)
            else -> {
                val languageTag = value as String
                // "und" means the language could not be determined
                if (languageTag != "und") {
                    val ttsManager = target as TtsManagerImpl
                    // setLanguage returns a status code, and speech starts only for the three
                    // available codes.
                    when (val result = ttsManager.textToSpeech.setLanguage(Locale.forLanguageTag(languageTag))) {
                        TextToSpeech.LANG_AVAILABLE,
                        TextToSpeech.LANG_COUNTRY_AVAILABLE,
                        TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE -> {
                            // QUEUE_FLUSH drops any speech still queued; payload becomes the
                            // utterance id and may be null.
                            ttsManager.textToSpeech.speak(text as String, TextToSpeech.QUEUE_FLUSH, null, payload as String?)
                        }
                        else ->
                            Timber.d("tts failed to set language: $result")
                    }
                }
                Unit
            }
            }
    }
}
