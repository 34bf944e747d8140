/*
 * Tests the keyboard theme gallery and the preview image helper. The gallery test prepares the
 * themes, opens the theme list from settings, taps the second theme, and then checks the stored
 * preference, the interactor's selected-theme flow, the theme file written to disk and the moved
 * check mark. The preview test checks that a drawable is set right after the load is requested.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.util.setDrawableFromDiskCached
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.openSettings
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.waitUntil
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeGalleryTest {

    /**
     * The same Koin singletons the settings screen uses, so their state shows what the screen did.
     */
    private val themes = GlobalContext.get().get<KeyboardThemeInteractor>()
    private val prefs = GlobalContext.get().get<AppPreferencesStorage>()

    @Test
    fun pickedThemeIsStoredAndEmitted() {
        // Themes are prepared before settings open, so the list has its entries from the start.
        runBlocking(Dispatchers.IO) { themes.prepare() }
        val controller = openSettings()
        controller.get().findViewById<View>(R.id.defaultOption)!!.performClick()
        waitUntil { controller.get().findViewById<RecyclerView>(R.id.themesList) != null }
        val list = controller.get().findViewById<RecyclerView>(R.id.themesList)!!
        // Returns null while the position has no bound view holder, which the waits below
        // tolerate.
        val checkOf = { position: Int -> list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.ivSelectedIcon) }
        // Keyboard0 (the day/night default, shown once) and Keyboard1, in the order of the assets.
        waitUntil { list.adapter?.itemCount == 2 && checkOf(0)?.visibility == View.VISIBLE }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The choice is saved to preferences and also emitted to flow collectors.
        waitUntil { prefs.keyboardThemeId == "Keyboard1" && themes.selectedThemeFlow.value == "Keyboard1" }
        // The selected theme is also written as JSON under filesDir/ime/theme, with its name
        // inside.
        assertTrue(File(controller.get().filesDir, "ime/theme/theme.json").readText().contains("\"name\": \"Keyboard1\""))
        // The check mark moves, being shown on the picked row and hidden on the earlier one.
        waitUntil { checkOf(1)?.visibility == View.VISIBLE && checkOf(0)?.visibility == View.GONE }
    }

    @Test
    fun aThemePreviewShowsThePlaceholderWhileItLoads() {
        val image = ImageView(ApplicationProvider.getApplicationContext())
        // The placeholder drawable is applied while the asset preview loads.
        image.setDrawableFromDiskCached("file:///android_asset/keyboards/themes/Keyboard1/preview.png", R.drawable.gradient_grey_diag)
        // A drawable is present right after the call returns, before any loading finishes.
        assertNotNull(image.drawable)
    }
}
