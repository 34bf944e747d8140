/*
 * Produces up to three word suggestions for typed text and publishes them as a Triple on
 * suggestionsFlow. At construction, an IO coroutine loads a word-to-number map from a JSON asset.
 * updateSuggestions first tries keys that start with the text; if fewer than three match, it asks
 * the system spell checker, whose listener flattens the answers and emits them instead. Missing
 * slots fall back to the current text for the first entry and to empty strings for the others.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.predictive

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.AssetManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.WritelyRef
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.json as assetJson
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.runWrapped

import android.content.Context
import android.view.textservice.SentenceSuggestionsInfo
import android.view.textservice.SpellCheckerSession
import android.view.textservice.SuggestionsInfo
import android.view.textservice.TextInfo
import android.view.textservice.TextServicesManager

import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.serialization.decodeFromString

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import timber.log.Timber

class PredictiveProcessorImpl(context: KeyboardContextThemeWrapper) : PredictiveProcessor, KoinComponent,
    CoroutineScope {

    /**
     * Every launch here inherits this scope through coroutineContext, and each call overrides the
     * Main dispatcher with Dispatchers.IO.
     */
    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * This is null when the service is unavailable, which leaves the session null and forces the
     * dictionary-only path.
     */
    internal val textServicesManager: TextServicesManager? =
        context.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE) as? TextServicesManager

    /**
     * With no replay or buffer, emit drops values while nobody collects and otherwise suspends
     * until every collector takes them.
     */
    val suggestionsFlow = MutableSharedFlow<Triple<String, String, String>>()

    /**
     * The session is built on first access to value, so spellCheckerSessionListener, declared
     * further down, is already set by then.
     */
    val spellCheckerSession = lazy {
        textServicesManager?.newSpellCheckerSession(
            null,
            Locale.ENGLISH, spellCheckerSessionListener, true
        )
    }

    /**
     * Only the keys are read, and their map order decides which three prefix matches come first.
     */
    private var dictionary: Map<String, Int> = emptyMap()

    /**
     * Both suggestion paths read this field later, so a result can fall back to text typed after
     * its request was made.
     */
    private var currentText: String = ""

    init {
        launch(
            Dispatchers.IO
                    + CoroutineExceptionHandler { _, throwable -> Timber.d(throwable) }
                    + Job()
        ) {
            synchronized(Any()) {
                // A failed read or undecodable JSON both end in an empty dictionary, so every
                // prefix lookup then finds nothing.
                val json = get<AssetManager>().readAsset(WritelyRef.assets("dict/en_data.json")).getOrDefault("")
                dictionary = runCatching {
                    assetJson.decodeFromString<Map<String, Int>>(json)
                }.getOrDefault(emptyMap())
            }
        }
    }

    internal val spellCheckerSessionListener = object : SpellCheckerSession.SpellCheckerSessionListener {

        override fun onGetSentenceSuggestions(results: Array<out SentenceSuggestionsInfo?>?) {
            // Null or empty result arrays produce no emission at all.
            results.takeIf { !it.isNullOrEmpty() }?.let { sentenceSuggestionsInfos ->
                this@PredictiveProcessorImpl.launch(
                    Dispatchers.IO
                            + CoroutineExceptionHandler { _, throwable -> Timber.d(throwable) }
                            + Job()
                ) {
                    // Gathers every non-blank suggestion for every word of every sentence, keeping
                    // their order.
                    sentenceSuggestionsInfos.flatMap { sentenceSuggestionsInfo ->
                        mutableListOf<String>().apply {
                            runWrapped("cannot get suggestions from sentenceSuggestionsInfo") {
                                repeat(sentenceSuggestionsInfo?.suggestionsCount ?: 0) { index ->
                                    sentenceSuggestionsInfo?.getSuggestionsInfoAt(index)?.let { suggestionsInfo ->
                                        repeat(suggestionsInfo.suggestionsCount) { suggestionIndex ->
                                            suggestionsInfo.getSuggestionAt(suggestionIndex)
                                                .takeIf { suggestion -> suggestion.isNotBlank() }
                                                ?.let { suggestion -> add(suggestion) }
                                        }
                                    }
                                }
                            }
                        }
                    }.filter {
                        it.isNotEmpty()
                    }.let { list ->
                        Triple(
                            first = list.getOrElse(0) { currentText },
                            second = list.getOrElse(1) { "" },
                            third = list.getOrElse(2) { "" },
                        )
                    }.let {
                        // For example, suggestions [cat, car] emit (cat, car, ""), and no
                        // suggestions emit (currentText, "", "").
                        suggestionsFlow.emit(it)
                    }
                }
            }

        }

        // updateSuggestions only requests sentence suggestions, so this callback has nothing to
        // handle.
        override fun onGetSuggestions(suggestions: Array<out SuggestionsInfo?>?) { }

    }

    /**
     * Blank text cancels the session's pending requests instead of producing suggestions.
     */
    fun updateSuggestions(text: String) {
        currentText = text
        if (!text.isBlank()) {
            this.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                Timber.d(throwable)
            }) {
                // The prefix match is case-sensitive. For example, "ca" against keys cat, car,
                // cap, dog gives [cat, car, cap], which is emitted without the spell checker.
                val remain = dictionary.filter {
                    it.key.startsWith(currentText, ignoreCase = false)
                }.keys.take(3)

                // Reading the lazy value on Main creates the session on the main thread; a null
                // session means partial matches are emitted, padded.
                if (remain.size == 3 || withContext(Dispatchers.Main) { spellCheckerSession.value } == null) {
                    suggestionsFlow.emit(
                        Triple(
                            first = remain.getOrElse(0) { currentText },
                            second = remain.getOrElse(1) { "" },
                            third = remain.getOrElse(2) { "" },
                        )
                    )
                } else {
                    // Requests up to three suggestions; the answer arrives later in
                    // onGetSentenceSuggestions and replaces the partial dictionary matches.
                    spellCheckerSession.value?.getSentenceSuggestions(
                        arrayOf(TextInfo(text)),
                        3
                    )
                }
            }
        } else {
            // Reading value here creates the session if it did not exist yet.
            spellCheckerSession.value?.cancel()
        }


    }

    companion object

}
