/*
 * Checks that picking a theme through the theme interactor recolours a running keyboard. The test
 * prepares the themes, starts a KeyboardDriver on a plain text field and polls until key "a" shows
 * the light fill. It then selects "Keyboard1" and polls again for three things: the teal fill,
 * full alpha on the space key and the theme's background image on the input view. Polling is
 * needed because the views change only after the looper has run.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputType

import androidx.core.view.children

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardThemeTest {

    @Test
    fun choosingAnotherThemeInTheGalleryRecoloursTheKeys() {
        // What the gallery calls when a theme is picked (ThemeGalleryTest drives the screen).
        val themes = GlobalContext.get().get<KeyboardThemeInteractor>()
        // prepare blocks on the IO dispatcher until it finishes, so the themes are ready before
        // the driver starts the service.
        runBlocking(Dispatchers.IO) { themes.prepare() }
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT)
        val keyA = keyboard.keyboardLayout.children.first { (it as? TextKeyView)?.key?.label == "a" } as TextKeyView
        // The lambda rereads the key's current background on every call, so waitFor sees a
        // drawable that the theme swapped in later; the cast throws if the background is not a
        // GradientDrawable.
        val colour = { (keyA.background as GradientDrawable).color?.defaultColor }
        val light = Color.parseColor("#FFFFFF")
        val teal = Color.parseColor("#1A7F8E")
        // waitFor gives up silently after its time limit, so the assertion that follows is what
        // fails the test.
        keyboard.waitFor { colour() == light }
        assertEquals(light, colour())
        runBlocking(Dispatchers.IO) { themes.selectTheme("Keyboard1") }
        keyboard.waitFor { colour() == teal }
        assertEquals(teal, colour())
        // The theme's space image has no distinct pressed image, so the pressed alpha is full.
        assertEquals(255, keyboard.key(" ").alpha)
        // The keyboard's background is the chosen theme's image.
        val image = { GlobalContext.get().get<ThemeManager>().themeValues["/android_asset/keyboards/themes/Keyboard1/resources/backgroundImage.webp"] }
        // themeValues is keyed by the asset path of the theme's image and is null until that image
        // is loaded, hence the null check inside the wait.
        val background = keyboard.service.binding!!.textInputView
        // === checks that the background is the very drawable held in themeValues, not just an
        // equal one.
        keyboard.waitFor { image() != null && background.background === image() }
        assertSame(image(), background.background)
    }
}
