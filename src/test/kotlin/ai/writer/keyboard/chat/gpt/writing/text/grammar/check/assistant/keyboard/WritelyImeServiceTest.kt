/*
 * Drives the real input method through KeyboardDriver and checks the editor's text after taps,
 * holds and swipes: shift, delete and its repeat, the enter action, the symbols page, a long-press
 * popup, a delete swipe and the phone field's second page. Keys are found by their computed code
 * or by the first code point of a label. The companion codes name keys that type no character.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardMode

import android.text.InputType
import android.view.inputmethod.EditorInfo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WritelyImeServiceTest {

    private val text = InputType.TYPE_CLASS_TEXT

    @Test
    fun typesWithShiftAndSpace() {
        val keyboard = KeyboardDriver(text)
        keyboard.tap(SHIFT, "H", "i", " ", "y", "o", "u")
        assertEquals("Hi you", keyboard.text)
    }

    /**
     * One tap removes one character ("hello" to "hell"). Holding for 420 ms then removes three
     * more ("hell" to "h"), which shows the repeat.
     */
    @Test
    fun deleteRemovesTheLastCharacterAndRepeatsWhileHeld() {
        val keyboard = KeyboardDriver(text, text = "hello")
        keyboard.tap(DELETE)
        assertEquals("hell", keyboard.text)
        val delete = keyboard.key(DELETE)
        keyboard.down(delete)
        keyboard.hold(420)
        keyboard.up(delete)
        assertEquals("h", keyboard.text)
    }

    @Test
    fun enterRunsTheSearchAction() {
        // IME_ACTION_SEARCH on the field makes enter send that action instead of typing a newline,
        // so the text stays "cats".
        val keyboard = KeyboardDriver(text, imeOptions = EditorInfo.IME_ACTION_SEARCH, text = "cats")
        var action = -1
        keyboard.editText.setOnEditorActionListener { _, actionId, _ -> action = actionId; true }
        keyboard.tap(ENTER)
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action)
        assertEquals("cats", keyboard.text)
    }

    @Test
    fun symbolsTypeDigitsAndPunctuation() {
        val keyboard = KeyboardDriver(text)
        keyboard.tap(VIEW_SYMBOLS)
        // The symbols page loads asynchronously; its first row reading the ten digits marks it as
        // ready.
        keyboard.waitFor { keyboard.firstRow() == "1234567890" }
        keyboard.tap("1", "?")
        assertEquals("1?", keyboard.text)
    }

    @Test
    fun longPressCommitsTheChosenPopupKey() {
        val keyboard = KeyboardDriver(text)
        val e = keyboard.key("e")
        keyboard.down(e)
        keyboard.hold(350)
        // After the 350 ms hold opens the popup, moving one key width to the right and releasing
        // there picks the popup key beside "e", here "é".
        keyboard.move(e, e.touchBounds.width)
        keyboard.up(e, e.touchBounds.width)
        assertEquals("é", keyboard.text)
    }

    @Test
    fun deleteSwipeDeletesTheSwipedOverCharacters() {
        val keyboard = KeyboardDriver(text, text = "hello world")
        val delete = keyboard.key(DELETE)
        keyboard.down(delete)
        // Moving 20 and then 40 px left from the delete key while it is held deletes the whole
        // word "world" and leaves the space before it.
        keyboard.move(delete, -20f)
        keyboard.move(delete, -40f)
        keyboard.up(delete, -40f)
        assertEquals("hello ", keyboard.text)
    }

    @Test
    fun spaceKeepsThePhoneFieldsSecondPage() {
        // The preference is set before the driver starts so the service reads it; the test then
        // shows that a space on the PHONE2 page still leaves that page active.
        GlobalContext.get().get<KeyboardPreferencesStorage>().spaceBarSwitchesToCharacters = true
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_PHONE)
        keyboard.tap(VIEW_PHONE2)
        // The "(" key exists only once the second phone page has loaded.
        keyboard.waitFor { keyboard.keys().any { it.computedData.code == '('.code } }
        keyboard.tap(" ")
        keyboard.waitFor { keyboard.text == " " }
        assertEquals(KeyboardMode.PHONE2, GlobalContext.get().get<KeyboardManager>().activeState.keyboardMode)
    }

    /**
     * ENTER is 10, the character code of a newline; the negative codes are the keyboard's own
     * codes for its action keys.
     */
    companion object {
        const val SHIFT = -11
        const val DELETE = -7
        const val ENTER = 10
        const val VIEW_SYMBOLS = -202
        const val VIEW_PHONE2 = -207
    }
}
