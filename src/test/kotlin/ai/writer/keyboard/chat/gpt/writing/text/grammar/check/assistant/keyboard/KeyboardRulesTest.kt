/*
 * Checks the keyboard's layout choice, shift, auto-capitalisation, and the keyboard mode and key
 * variation chosen for each input type. It does so by typing through KeyboardDriver and reading
 * the shared KeyboardManager state. It also checks the manifest entry that makes the app an input
 * method.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardMode
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyVariation

import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputType

import androidx.test.core.app.ApplicationProvider

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardRulesTest {

    private val text = InputType.TYPE_CLASS_TEXT

    @Test
    fun azertyChosenInSettingsShowsAnAzertyFirstRow() {
        runBlocking {
            // The saved layout list marks AZERTY with true. A keyboard started afterwards must
            // show AZERTY, which the test reads from its first row of letters.
            GlobalContext.get().get<KeyboardLatinLayoutInteractor>().saveLayouts(
                listOf(
                    KeyboardLatinLayout("QWERTY", 0, false),
                    KeyboardLatinLayout("QWERTZ", 1, false),
                    KeyboardLatinLayout("AZERTY", 2, true),
                )
            )
        }
        val keyboard = KeyboardDriver(text)
        keyboard.waitFor { keyboard.firstRow() == "azertyuiop" }
        assertEquals("azertyuiop", keyboard.firstRow())
    }

    @Test
    fun shiftCapitalisesOneLetterAndADoubleTapLocksCapitals() {
        val keyboard = KeyboardDriver(text)
        // One SHIFT capitalises only "A", so "b" stays lower case. Two SHIFTs lock capitals for
        // "C" and "D", and a further SHIFT releases the lock, giving "e".
        keyboard.tap(SHIFT, "A", "b", SHIFT, SHIFT, "C", "D", SHIFT, "e")
        assertEquals("AbCDe", keyboard.text)
    }

    @Test
    fun sentencesStartWithAutomaticCapitals() {
        val keyboard = KeyboardDriver(text or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // With CAP_SENTENCES set, the start of the field and the position after ". " both get
        // capitals.
        keyboard.tap("H", "i", ".", " ", "Y", "o")
        assertEquals("Hi. Yo", keyboard.text)
    }

    @Test
    fun editorInfoChoosesTheKeyboardModeAndVariation() {
        val manager = GlobalContext.get().get<KeyboardManager>()
        val cases = listOf(
            InputType.TYPE_CLASS_NUMBER to (KeyboardMode.NUMERIC to KeyVariation.NORMAL),
            InputType.TYPE_CLASS_PHONE to (KeyboardMode.PHONE to KeyVariation.NORMAL),
            (text or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) to (KeyboardMode.CHARACTERS to KeyVariation.EMAIL_ADDRESS),
            (text or InputType.TYPE_TEXT_VARIATION_PASSWORD) to (KeyboardMode.CHARACTERS to KeyVariation.PASSWORD),
            (text or InputType.TYPE_TEXT_VARIATION_URI) to (KeyboardMode.CHARACTERS to KeyVariation.URI),
        )
        for ((inputType, expected) in cases) {
            // KeyboardManager is a single shared instance, so its active state after each driver
            // is built reflects that driver's editor.
            KeyboardDriver(inputType)
            assertEquals(expected, manager.activeState.keyboardMode to manager.activeState.keyVariation)
        }
        val numbers = KeyboardDriver(InputType.TYPE_CLASS_NUMBER)
        // Number fields show "123-" as their first row.
        numbers.waitFor { numbers.firstRow() == "123-" }
        assertEquals("123-", numbers.firstRow())
    }

    @Test
    fun theManifestDeclaresTheInputMethod() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Exactly one service in this package must answer the android.view.InputMethod action;
        // single() fails on none or several.
        val services = context.packageManager.queryIntentServices(
            Intent("android.view.InputMethod").setPackage(context.packageName), PackageManager.GET_META_DATA
        )
        val service = services.single().serviceInfo
        // That service must be WritelyImeService, guarded by BIND_INPUT_METHOD and carrying the
        // android.view.im metadata.
        assertEquals(WritelyImeService::class.java.name, service.name)
        assertEquals("android.permission.BIND_INPUT_METHOD", service.permission)
        assertTrue(service.metaData.containsKey("android.view.im"))
    }

    companion object {
        /**
         * Passed to tap among the key labels as the shift key.
         */
        const val SHIFT = -11
    }
}
