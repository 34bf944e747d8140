/*
 * Keyboard view that shows three text suggestions and a close action, and restyles itself each
 * time the injected ThemeManager's theme flow emits. Construction inflates view_suggestions into
 * this view and, after the first layout, collects themes on the main thread in a scope whose job
 * is cancelled on detach. setSuggestions moves to the main dispatcher, makes the view visible and
 * fills the three slots. A tap passes that slot's current text to onSuggestionClick, and close
 * calls onDismissed. Detaching resets both callbacks to no-ops and removes the slot listeners.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.SwitchingFunction1
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewSuggestionsBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeUpdater
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleLinearLayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SuggestionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LifecycleLinearLayout(context, attrs), KoinComponent, ThemeUpdater {
    private val themeManager: ThemeManager by inject()
    /**
     * The layout is inflated with attachToRoot false and then added by hand, so its root becomes a
     * child of this view.
     */
    internal val binding: ViewSuggestionsBinding =
        ViewSuggestionsBinding.bind(LayoutInflater.from(context)
            .inflate(R.layout.view_suggestions, this, false).apply { addView(this) })

    init {
        // Collect theme updates on the main thread until the view is detached
        val themeFlow = themeManager.theme
        val onTheme = SwitchingFunction1(7, this)
        val viewRef = WeakReference<View>(this)
        // Keyed with CoroutineExceptionHandler.Key so that this element acts as the scope's
        // handler and a failure inside theme collection is logged.
        val exceptionHandler = CollectEventExceptionHandler(CoroutineExceptionHandler.Key)
        // A SupervisorJob stops one failing child from cancelling the scope, and cancelling this
        // job is what ends collection.
        val job = SupervisorJob()
        val scope = CoroutineScope(job + Dispatchers.Main.immediate + exceptionHandler)
        viewRef.get()?.doOnLayout {
            scope.launch { themeFlow.collect { onTheme.invoke(it) } }
            // Registered once attached (doOnDetach on a view not yet attached runs at once). Once
            // the job is cancelled, this scope never collects again, even if the view is
            // re-attached.
            it.doOnDetach { job.cancel() }
        }
    }

    var onSuggestionClick: (String) -> Unit = {}
    var onDismissed: () -> Unit = {}

    suspend fun setSuggestions(suggestions: Triple<String, String, String>) {
        // Main.immediate runs the body without redispatching when the caller is already on the
        // main thread, so the slots update at once there.
        withContext(Dispatchers.Main.immediate) {
            isVisible = true
            binding.suggestion1.text = suggestions.first
            binding.suggestion2.text = suggestions.second
            binding.suggestion3.text = suggestions.third
        }
    }

    /**
     * Android calls this only when the view is inflated from XML, so a SuggestionView built in
     * code never gets these click listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Set up click listeners
        binding.actionClose.setOnClickListener { onDismissed() }
        listOf(binding.suggestion1, binding.suggestion2, binding.suggestion3).forEach { view ->
            view.setOnClickListener {
                // The text is read at click time, so a tap reports whatever setSuggestions last
                // wrote.
                onSuggestionClick(view.text.toString())
            }
        }
    }

    /**
     * The close button keeps its listener, which then calls the empty onDismissed. The slot
     * listeners are never set again, so after a re-attach suggestion taps do nothing.
     */
    override fun onDetachedFromWindow() {
        onSuggestionClick = {}
        onDismissed = {}
        listOf(binding.suggestion1, binding.suggestion2, binding.suggestion3).forEach { view ->
            view.setOnClickListener(null)
        }
        super.onDetachedFromWindow()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
