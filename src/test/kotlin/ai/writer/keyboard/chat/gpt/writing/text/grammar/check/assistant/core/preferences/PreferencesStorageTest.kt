/*
 * Checks that preference storages keep their values in SharedPreferences files. Writes made
 * through the Koin instances' property delegates are read back by a fresh AppPreferencesStorage
 * over the same file. A legacy boolean in the package's default preferences file is carried to the
 * new key only when the storage file lacks that key.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesStorageTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun delegatesReadBackWhatWasWrittenToTheStorageFile() {
        val app = GlobalContext.get().get<AppPreferencesStorage>()
        val keyboard = GlobalContext.get().get<KeyboardPreferencesStorage>()
        // Before any write, the theme id reads its default string.
        assertEquals("DEFAULT_KEYBOARD_THEME", app.keyboardThemeId)

        app.keyboardThemeId = "Keyboard3"
        app.onboardingShown = true
        app.aiUsageCount = 5
        app.lastAiUsageMillis = 1234L
        keyboard.keySpacingVertical = 7.5f

        // A new storage over android_app_pref_file sees the writes, so they reached the file
        // itself and not only the Koin instance.
        val reread = AppPreferencesStorage(prefs("android_app_pref_file"))
        assertEquals("Keyboard3", reread.keyboardThemeId)
        assertTrue(reread.onboardingShown)
        assertEquals(5, reread.aiUsageCount)
        assertEquals(1234L, reread.lastAiUsageMillis)
        // The keyboard value is read back through the same instance that wrote it.
        assertEquals(7.5f, keyboard.keySpacingVertical)
    }

    @Test
    fun legacyAiTuneHintFlagMovesToTheNewKeyOnlyWhenTheNewKeyIsAbsent() {
        // Android names the default preferences file as the package name plus _preferences.
        val legacy = prefs(context.packageName + "_preferences")
        legacy.edit().putBoolean("keyboard_hint_ai_tune_showed_ref", true).commit()
        // True is expected here because the legacy flag is picked up when the Koin storage's own
        // file has no value under the new key.
        assertTrue(GlobalContext.get().get<KeyboardPreferencesStorage>().aiTuneHintShowed)

        val file = prefs("other_keyboard_file")
        file.edit().putBoolean("ime_service_keyboard_hint_ai_tune_showed", false).commit()
        // The constructor takes the storage file, then the legacy file. Because the new key
        // already holds false, the legacy true is ignored.
        assertFalse(KeyboardPreferencesStorage(file, legacy).aiTuneHintShowed)
    }
}
