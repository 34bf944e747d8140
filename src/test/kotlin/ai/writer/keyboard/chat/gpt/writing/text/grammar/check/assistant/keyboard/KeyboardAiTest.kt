package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIImproveHintView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAIUnlockView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiGenerateContainerView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiImproveContainerView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt.EditPromptEditText
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystem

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
            container?.binding?.actionText?.isShown == true && container?.body()?.isNotEmpty() == true
        }
        val answer = container!!.binding.bodyText.text.toString()
        assertEquals("I has a apple.", answer)
        container!!.binding.actionText.performClick()
        keyboard.waitFor { keyboard.text == answer }
        assertEquals(answer, keyboard.text)
    }

    private fun <T : View> KeyboardDriver.shown(type: Class<T>, ready: (T) -> Boolean = { true }): T {
        var view: T? = null
        waitFor {
            view = service.binding!!.root.find(type)
            view?.let(ready) == true
        }
        return view!!
    }

    private fun KeyboardDriver.press(id: Int) = service.binding!!.root.findViewById<View>(id)!!.performClick()

    private fun View.body() = findViewById<TextView>(R.id.body_text)!!.text.toString()

    private fun View.action() = findViewById<TextView>(R.id.action_text)!!

    private fun OpenAiGenerateContainerView.apply(keyboard: KeyboardDriver): String {
        val result = body()
        action().performClick()
        keyboard.waitFor { keyboard.text.contains(result) }
        return result
    }

    @Test
    fun writeGeneratesFromTheRequestTypedOnTheKeyboardAndApplyCommitsIt() {
        hintsSeen()
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT, text = "Note:")
        keyboard.press(R.id.clipboard_open)
        val prompt = keyboard.shown(EditPromptEditText::class.java)
        keyboard.tap("w", "i", "s", "h")
        assertEquals("wish", prompt.text.toString())
        assertEquals("Note:", keyboard.text)
        (prompt.parent as View).findViewById<View>(R.id.icon_view)!!.performClick()
        val container = keyboard.shown(OpenAiGenerateContainerView::class.java) { it.action().isShown && it.body().isNotEmpty() }
        val result = container.apply(keyboard)
        assertEquals("Note: $result", keyboard.text)
    }

    @Test
    fun replyAnswersTheClipboardMessage() {
        hintsSeen()
        val context = RuntimeEnvironment.getApplication()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", "are you coming tonight"))
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT)
        keyboard.press(R.id.clipboard_close)
        val container = keyboard.shown(OpenAiGenerateContainerView::class.java) { it.action().isShown && it.body().isNotEmpty() }
        val result = container.apply(keyboard)
        assertTrue(result.isNotBlank())
        assertEquals(result, keyboard.text)
    }

    @Test
    fun pastTheFreeLimitApplyShowsTheUnlockViewThatOpensTheBanner() {
        hintsSeen()
        GlobalContext.get().get<AppPreferencesStorage>().apply {
            aiUsageCount = 6
            // The clock the framework's DateUtils.isToday reads under Robolectric.
            lastAiUsageMillis = ShadowSystem.currentTimeMillis()
        }
        // Typing in another app, so the banner opens as an activity.
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT, text = "i has a apple", editorPackage = "com.example.notes")
        keyboard.press(R.id.ai_change_tone)
        val container = keyboard.shown(OpenAiImproveContainerView::class.java) { it.action().isShown && it.body().isNotEmpty() }
        container.binding.actionText.performClick()
        val unlock = keyboard.shown(OpenAIUnlockView::class.java)
        assertEquals("i has a apple", keyboard.text)
        unlock.findViewById<View>(R.id.label_text)!!.performClick()
        keyboard.waitFor { true }
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(BannerPlacement.KEYBOARD_LIMIT, started.getSerializableExtra("MainActivity.Extra.BannerPlacement"))
        assertTrue(started.getBooleanExtra("MainActivity.Extra.InternalBanner", false))
    }

    @Test
    fun firstImproveShowsTheHintOnceAndGotItOpensImprove() {
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT, text = "i has a apple")
        keyboard.press(R.id.ai_change_tone)
        val hint = keyboard.shown(AIImproveHintView::class.java)
        hint.findViewById<View>(R.id.title_text)!!.performClick()
        val container = keyboard.shown(OpenAiImproveContainerView::class.java)
        assertNull(keyboard.service.binding!!.root.find(AIImproveHintView::class.java))
        container.findViewById<View>(R.id.close_icon)!!.performClick()
        keyboard.waitFor { keyboard.service.binding!!.root.find(OpenAiImproveContainerView::class.java) == null }
        keyboard.press(R.id.ai_change_tone)
        keyboard.shown(OpenAiImproveContainerView::class.java)
        assertNull(keyboard.service.binding!!.root.find(AIImproveHintView::class.java))
    }

    @Test
    fun typingShowsDictionarySuggestionsAndATapReplacesTheWord() {
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT, text = "say ")
        keyboard.tap("h", "e", "l")
        val first = keyboard.service.binding!!.root.findViewById<TextView>(R.id.suggestion1)!!
        keyboard.waitFor { first.isShown && first.text.startsWith("hel") }
        val word = first.text.toString()
        assertTrue(word.startsWith("hel"))
        first.performClick()
        keyboard.waitFor { true }
        assertEquals("say $word ", keyboard.text)
    }
}
