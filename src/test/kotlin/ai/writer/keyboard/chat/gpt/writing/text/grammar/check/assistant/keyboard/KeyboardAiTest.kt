package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiImproveContainerView

import android.text.InputType
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

import standin.server.StandInServer

/** The smartbar's AI features through the running keyboard and the stand-in AI server. */
@RunWith(RobolectricTestRunner::class)
class KeyboardAiTest {

    private val server = StandInServer(0).start().also { System.setProperty("app.server.url", it.url) }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    private fun hintsSeen() = GlobalContext.get().get<KeyboardPreferencesStorage>().apply {
        aiTuneHintShowed = true
        aiWriteHintShowed = true
        aiReplyHintShowed = true
    }

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> children.firstNotNullOfOrNull { it.find(type) }
        else -> null
    }

    @Test
    fun improveShowsTheAnswerAndApplyReplacesTheSelection() {
        hintsSeen()
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT, text = "i has a apple")
        keyboard.editText.setSelection(0, keyboard.text.length)
        keyboard.service.onUpdateSelection(13, 13, 0, 13, -1, -1)
        val root = keyboard.service.binding!!.root
        root.findViewById<View>(R.id.ai_change_tone)!!.performClick()
        var container: OpenAiImproveContainerView? = null
        keyboard.waitFor {
            container = root.find(OpenAiImproveContainerView::class.java)
            container?.binding?.actionText?.isShown == true
        }
        val answer = container!!.binding.bodyText.text.toString()
        assertEquals("I has a apple.", answer)
        container!!.binding.actionText.performClick()
        keyboard.waitFor { keyboard.text == answer }
        assertEquals(answer, keyboard.text)
    }
}
