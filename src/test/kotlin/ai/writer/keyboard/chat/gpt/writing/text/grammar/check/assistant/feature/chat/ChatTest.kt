package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import android.content.ClipboardManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.amplitude.api.Amplitude
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.time.Duration
import java.util.Locale

/** The chat tab, driven as a user drives it, against the stand-in AI server. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private val server = StandInServer(0).start().also { System.setProperty("app.server.url", it.url) }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val koin = GlobalContext.get()
    private val greeting = activity.getString(R.string.ui_chat_bot_first_message)

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    private val nav by lazy { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }

    /** The chat graph beside the settings graph, as the main graph holds them. */
    private fun openChat(prompt: Prompt? = null) {
        val graph = nav.navInflater.inflate(R.navigation.nav_graph_chat)
        graph.addDestination(nav.navInflater.inflate(R.navigation.nav_graph_settings))
        nav.setGraph(graph, bundleOf("prompt" to prompt))
        waitFor { messages().isNotEmpty() }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; messages: ${messages()}" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The texts of the message rows on screen, top to bottom. */
    private fun messages(): List<String> = activity.findViewById<RecyclerView>(R.id.rvMessages)?.children
        ?.mapNotNull { (it.findViewById<TextView>(R.id.tvMessage) ?: it.findViewById(R.id.text))?.text?.toString() }
        ?.toList().orEmpty()

    private fun send(text: String) {
        activity.findViewById<EditText>(R.id.inputEditText)!!.setText(text)
        activity.findViewById<android.view.View>(R.id.sendButton)!!.performClick()
    }

    @Test
    fun helloGetsTheServersAnswer() {
        openChat()
        assertEquals(listOf(greeting), messages())

        send("hello")
        waitFor { messages().lastOrNull() == "Hello." }
        assertEquals(listOf(greeting, "hello", "Hello."), messages())
        assertEquals(1, server.completionRequests.get())
        assertEquals(1L to 1L, koin.get<ChatsPreferencesStorage>().let { it.successRequests to it.chatSession })
        assertEquals("""{"source":"chat"}""", Amplitude.getInstance().loggedEvents.first { it.first == "chat_opened" }.second.toString())
    }

    @Test
    fun serverErrorShowsTheErrorAndNoAnswer() {
        server.errorStatus = 500
        openChat()
        send("hello")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.ui_chat_error_action), ShadowToast.getTextOfLatestToast())
        waitFor { messages() == listOf(greeting, "hello") }
    }

    @Test
    fun promptQuestionsAreAskedThenTheFilledPromptIsSent() {
        val prompt = Prompt(1, "Poem", "A short poem", "Write a poem about {placeholder1} for {placeholder2}",
            listOf("What is it about?", "Who is it for?"), false)
        openChat(prompt)
        waitFor { messages().last() == "What is it about?" }

        send("the sea")
        waitFor { messages().last() == "Who is it for?" }
        send("my friend")
        waitFor { messages().last() == "Write a poem about the sea for my friend." }
        assertEquals(1, server.completionRequests.get())
    }

    @Test
    fun copyPutsTheAnswerOnTheClipboard() {
        openChat()
        send("copy me")
        waitFor { messages().last() == "Copy me." }
        val rows = activity.findViewById<RecyclerView>(R.id.rvMessages)!!.children.toList()
        rows.last().findViewById<android.view.View>(R.id.ivButtonCopy)!!.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        waitFor { clipboard.primaryClip != null }
        assertEquals("Copy me.", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun resetClearsToTheGreeting() {
        openChat()
        send("hello")
        waitFor { messages().last() == "Hello." }

        activity.findViewById<android.view.View>(R.id.btnClear)!!.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { messages() == listOf(greeting) }
    }

    @Test
    fun listenReadsTheAnswerAloud() {
        openChat()
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)

        send("tell me something nice about the weather in the morning")
        val answer = "Tell me something nice about the weather in the morning."
        waitFor { messages().last() == answer }
        val rows = activity.findViewById<RecyclerView>(R.id.rvMessages)!!.children.toList()
        rows.last().findViewById<android.view.View>(R.id.ivButtonListen)!!.performClick()
        waitFor { tts.lastSpokenText == answer }
    }
}
