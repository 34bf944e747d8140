/*
 * Tests the Latin layout picker in settings. It opens the layout list, picks QWERTZ, checks that
 * the row's radio button becomes checked, pauses the activity, and then polls the interactor's
 * layout flow until QWERTZ is the enabled layout.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.openSettings
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.waitUntil
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LatinLayoutTest {

    /**
     * The app's own interactor from Koin, so reads see what the settings screen saved.
     */
    private val interactor = GlobalContext.get().get<KeyboardLatinLayoutInteractor>()

    /**
     * Takes the flow's first emission on the IO dispatcher and returns the name of its first
     * enabled layout; it throws if no layout is enabled.
     */
    private fun enabledLayout() = runBlocking(Dispatchers.IO) {
        interactor.getLayoutFlow().first().first { it.isEnabled }.latinLayoutName
    }

    @Test
    fun pickedLayoutIsSavedWhenTheScreenPauses() {
        val controller = openSettings()
        controller.get().findViewById<View>(R.id.latinLayoutOption)!!.performClick()
        waitUntil { controller.get().findViewById<RecyclerView>(R.id.layoutsList) != null }
        val list = controller.get().findViewById<RecyclerView>(R.id.layoutsList)!!
        // A lambda that scans the list's attached children for a label on every call, because the
        // rows appear after the list loads.
        val row = { name: String -> (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.labelText)!!.text.toString() == name } }
        waitUntil { row("QWERTZ") != null }

        row("QWERTZ")!!.findViewById<View>(R.id.container)!!.performClick()
        // The checked radio button only shows the choice on screen.
        waitUntil { row("QWERTZ")!!.findViewById<RadioButton>(R.id.radioButton)!!.isChecked }
        // Saving happens when the screen pauses, so the stored layout is polled only after this.
        controller.pause()
        waitUntil { enabledLayout() == "QWERTZ" }
    }
}
