/*
 * Turns each selected keyboard theme id into a Theme published on the theme StateFlow. The init
 * block feeds every id from the interactor's selection flow to update, which records it as the
 * latest request and launches a build on an IO scope. Builds run one at a time under the mutex.
 * Each build decodes the bundled theme JSON and pairs it with the interactor's theme and drawables
 * for that id.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.AssetManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.WritelyRef
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.json
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor

import android.graphics.drawable.Drawable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString

import timber.log.Timber

class ThemeManager(
    private val assetManager: AssetManager,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
) {

    /**
     * SupervisorJob keeps one failed update from cancelling later ones, and uncaught errors are
     * only logged.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, e ->
            Timber.d(e)
        }
    )

    private val mutex = Mutex()

    /**
     * Most recently requested theme id; an update for any other id is skipped.
     */
    @Volatile
    private var latestThemeId: String? = null

    /**
     * Placeholder until the first successful build.
     */
    private val mutableTheme = MutableStateFlow(Theme("", "", true, mapOf(), null))
    val theme: StateFlow<Theme> = mutableTheme.asStateFlow()

    /**
     * Drawables for the last built id, replaced just before the matching theme is emitted.
     */
    var themeValues: Map<String, Drawable?> = mapOf()

    init {
        scope.launch {
            keyboardThemeInteractor.selectedThemeFlow.collect { selectThemeId ->
                update(selectThemeId)
            }
        }
    }

    fun update(selectThemeId: String) {
        latestThemeId = selectThemeId
        scope.launch {
            mutex.withLock {
                // Skips this run when update was called again with a different id while it waited
                // for the lock.
                if (selectThemeId != latestThemeId) return@withLock
                val ref = WritelyRef.assets("ime/theme/theme.json")
                Timber.d(ref.toString())

                // Any read or decode failure ends the run without emitting, so the previous theme
                // stays.
                val data = runCatching {
                    val raw: String = assetManager.readAsset(ref).getOrThrow()
                    json.decodeFromString<Theme>(raw)
                }.getOrNull() ?: return@withLock

                val theme = keyboardThemeInteractor.getThemeById(selectThemeId)
                themeValues = keyboardThemeInteractor.loadThemeDrawables(selectThemeId)

                val next = Theme(data.id, data.name, data.isDark, data.values, theme)
                mutableTheme.emit(next)
                Timber.d(next.name)
            }
        }
    }
}
