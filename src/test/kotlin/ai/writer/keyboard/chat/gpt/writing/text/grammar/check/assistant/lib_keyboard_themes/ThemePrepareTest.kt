/*
 * Checks what KeyboardThemeInteractor.prepare does with the stored theme id. Each test builds a
 * new interactor by hand from Koin's context, theme DAO and AppPreferencesStorage, plus new data
 * sources and mappers. This lets a test write a theme id into the shared preferences before
 * prepare reads it. The tests cover a fresh install, a legacy id and night mode.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardThemeDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl.KeyboardThemeDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl.KeyboardThemeDbDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper.KeyboardThemeDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper.KeyboardThemePreviewDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper.KeyboardThemeToConfigFileMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import android.content.Context
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** prepare(): the asset themes land in the database, the day/night default and legacy ids are resolved. */
@RunWith(RobolectricTestRunner::class)
class ThemePrepareTest {

    private val koin = GlobalContext.get()
    private val context = koin.get<Context>()
    private val prefs = koin.get<AppPreferencesStorage>()

    /**
     * Each call builds a new interactor, but the DAO and the preferences are the shared Koin
     * instances, so database rows and the stored id are what carry over between calls.
     */
    private fun interactor() = KeyboardThemeInteractor(
        context, KeyboardThemeDbDataSourceImpl(koin.get<KeyboardThemeDao>()), KeyboardThemeDataSourceImpl(context),
        prefs, ResourceProvider(context), KeyboardThemeDataMapper(Gson()), KeyboardThemePreviewDataMapper(),
        KeyboardThemeToConfigFileMapper(),
    )

    @Test
    fun freshInstallImportsAssetThemesAndSelectsDayDefault() = runBlocking(Dispatchers.IO) {
        val interactor = interactor()
        // With no stored id, prepare picks the day default "Keyboard0", both in the preferences
        // and in selectedThemeFlow.
        interactor.prepare()
        assertEquals("Keyboard0", prefs.keyboardThemeId)
        assertEquals("Keyboard0", interactor.selectedThemeFlow.value)
        // At least three themes are imported from the assets.
        assertTrue(koin.get<KeyboardThemeDao>().getCount() >= 3)
        assertEquals("#1B73EA", interactor.getThemeById("Keyboard0")?.config?.accentColor)
        // prepare also writes the selected theme's configuration to ime/theme/theme.json under
        // filesDir.
        assertTrue(File(context.filesDir, "ime/theme/theme.json").readText().contains("\"name\": \"Keyboard0\""))
    }

    @Test
    fun legacyIdIsMapped() = runBlocking(Dispatchers.IO) {
        // The legacy id "writely/Keyboard2" is rewritten to "Keyboard1" during prepare.
        prefs.keyboardThemeId = "writely/Keyboard2"
        interactor().prepare()
        assertEquals("Keyboard1", prefs.keyboardThemeId)
    }

    @Test
    @Config(qualifiers = "night")
    fun dayDefaultTurnsNightInNightMode() = runBlocking(Dispatchers.IO) {
        prefs.keyboardThemeId = "Keyboard0"
        interactor().prepare()
        assertEquals("Keyboard0night", prefs.keyboardThemeId)
    }
}
