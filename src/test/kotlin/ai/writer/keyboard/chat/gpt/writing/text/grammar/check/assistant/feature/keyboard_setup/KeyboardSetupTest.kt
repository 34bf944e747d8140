/*
 * Robolectric tests of the keyboard setup flow. One test launches the setup navigation graph on
 * its own and checks the first step's title and button text while the app's keyboard is not
 * enabled. The other makes the app's input method enabled and the default, starts the main graph
 * at the setup step, and waits for navigation to land inside the chat graph.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.launchGraph
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.waitUntil
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyboardSetupTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun keyboardNotEnabledShowsStepOne() {
        // launchGraph returns a pair; its first element is the activity controller, and get()
        // gives the activity.
        val activity = launchGraph(R.navigation.nav_graph_keyboard_setup).first.get()
        // A lambda so every poll reads the title view as it is now.
        val title = { activity.findViewById<TextView>(R.id.title)!!.text.toString() }
        waitUntil { title() == context.getString(R.string.keyboard_setup_installed_title) }
        assertEquals(context.getString(R.string.keyboard_setup_installed_btn),
            activity.findViewById<TextView>(R.id.keyboardActionBtn)!!.text.toString())
    }

    @Test
    fun enabledAndDefaultKeyboardFinishesToChat() {
        // The input method is described for the app's own package with the service class name
        // "<package>.Ime".
        val ime = InputMethodInfo(context.packageName, "${context.packageName}.Ime", "Keyboard", null)
        // The app's keyboard is both enabled here and made the default below, which is the state
        // the second step expects.
        shadowOf(context.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)

        // The app's graph, entered at the setup step as the splash sends a user whose keyboard is not set up.
        val (_, navController) = launchGraph(R.navigation.nav_graph) { _, graph -> graph.setStartDestination(R.id.nav_graph_keyboard_setup) }
        // Checks the parent graph id, so any start screen of the chat graph satisfies the wait.
        waitUntil { navController.currentDestination?.parent?.id == R.id.nav_graph_chat }
    }
}
