/*
 * Robolectric UI tests of the chat tab. Each test launches MainActivity as a returning user,
 * drives it with view clicks and typed text, and then waits until something reaches the expected
 * state: the screen, Koin-held storage, the navigation back stack, a Robolectric shadow or the
 * server's request counter. The server starts while the test instance is built, and its url is
 * published before launchChat creates the activity. stopServer takes both down after every test.
 * messages() reads only the row views the RecyclerView has attached, so the class runs on a
 * 2000dp-tall screen configuration.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.launchAsReturningUser
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.subscriber
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.subscription
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.waitUntil
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatFragment
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatItemUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.widget.ImageButton
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.amplitude.api.Amplitude
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.util.Locale

/** The chat tab, driven as a user drives it, against the stand-in AI server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2000dp")
class ChatTest {

    /**
     * The url goes into the app.server.url system property, where the app finds its server
     * address; stopServer removes it again once the test ends.
     */
    private val server = StandInServer(0).start().also { System.setProperty("app.server.url", it.url) }
    /**
     * GlobalContext.get() needs Koin to be started already, which the application does at startup,
     * before this instance's fields run.
     */
    private val koin = GlobalContext.get()
    private val app = koin.get<Application>()
    /**
     * A fresh chat shows this text as its only row, as helloGetsTheServersAnswer asserts right
     * after launch.
     */
    private val greeting = app.getString(R.string.ui_chat_bot_first_message)
    /**
     * Set by launchChat; every helper below reads it, so calling one before launchChat throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter rather than a stored value, so each use looks up the NavController of the activity
     * currently in the field.
     */
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Runs after every test, including failed ones, so no server or property leaks into the next
     * test.
     */
    @After
    fun stopServer() {
        server.stop()
        // With the property cleared, HostApplication's closed-port default applies to a later app
        // that starts no server.
        System.clearProperty("app.server.url")
    }

    private fun launchChat() {
        // Opens the app past onboarding; the chat tab is the first destination shown.
        activity = launchAsReturningUser()
    }

    /**
     * Passes waitUntil a lazily built string of the current rows alongside the condition, so a
     * timeout can report what the chat showed.
     */
    private fun waitFor(condition: () -> Boolean) = waitUntil({ "messages: ${messages()}" }, condition)

    /** The texts of the message rows on screen, top to bottom. */
    private fun messages(): List<String> = activity.findViewById<RecyclerView>(R.id.rvMessages)?.children
        ?.mapNotNull { (it.findViewById<TextView>(R.id.tvMessage) ?: it.findViewById(R.id.text))?.text?.toString() }
        ?.toList().orEmpty()

    /**
     * With a row, the id is looked up inside that message row only, because every row repeats the
     * same button ids; without one, the whole window is searched. The !! fails the test when the
     * view is missing.
     */
    private fun click(id: Int, row: View? = null) = (row ?: activity.window.decorView).findViewById<View>(id)!!.performClick()

    /**
     * The last attached child, which the tests use as the answer row they just waited for.
     */
    private fun lastRow() = activity.findViewById<RecyclerView>(R.id.rvMessages)!!.children.last()

    /** Taps [title] in the prompts tab. */
    private fun openPrompt(title: String) {
        // Switches tabs only when the prompts screen isn't already current.
        if (nav.currentDestination?.id != R.id.promptsFragment) click(R.id.nav_graph_prompts)
        // A lambda, not a value, so each call re-queries the list: it returns null until a row
        // whose title matches exactly is attached.
        val list = { activity.findViewById<RecyclerView>(R.id.promptsList)?.children?.firstOrNull { it.findViewById<TextView>(R.id.tvTitle)?.text == title } }
        waitFor { list() != null }
        // Safe to use !! here because the wait above has just seen the row.
        list()!!.performClick()
    }

    private fun send(text: String) {
        // Sets the input text directly and then taps send, just as typing and tapping would.
        activity.findViewById<EditText>(R.id.inputEditText)!!.setText(text)
        click(R.id.sendButton)
    }

    @Test
    fun helloGetsTheServersAnswer() {
        launchChat()
        // Before anything is sent, the greeting is the only message.
        assertEquals(listOf(greeting), messages())

        send("hello")
        // The server's answer is the sent text, capitalised and ending with a period: "hello"
        // becomes "Hello.".
        waitFor { messages().lastOrNull() == "Hello." }
        assertEquals(listOf(greeting, "hello", "Hello."), messages())
        // One send causes exactly one completion request.
        assertEquals(1, server.completionRequests.get())
        // One answered message increments both counters: successRequests goes from 0 to 1 and
        // chatSession from 0 to 1.
        assertEquals(1L to 1L, koin.get<ChatsPreferencesStorage>().let { it.successRequests to it.chatSession })
        // Compares the whole property JSON of the first chat_opened event, so any added property
        // fails this check.
        assertEquals("""{"source":"chat"}""", Amplitude.getInstance().loggedEvents.first { it.first == "chat_opened" }.second.toString())
    }

    @Test
    fun theChatTabReturnsToTheOpenChatWithItsMessages() {
        launchChat()
        send("hello")
        waitFor { messages().lastOrNull() == "Hello." }
        click(R.id.nav_graph_prompts)
        waitFor { nav.currentDestination?.id == R.id.promptsFragment }
        click(R.id.nav_graph_chat)
        waitFor { messages() == listOf(greeting, "hello", "Hello.") }
        // Leaving the tab and coming back reuses the chat's back stack entry instead of pushing a
        // second chatFragment, and that is why the messages survive.
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id == R.id.chatFragment })
    }

    @Test
    fun serverErrorShowsTheErrorAndNoAnswer() {
        // Every completion request now fails with HTTP 500.
        server.errorStatus = 500
        launchChat()
        send("hello")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The failure shows up as a toast carrying the error action text.
        assertEquals(app.getString(R.string.ui_chat_error_action), ShadowToast.getTextOfLatestToast())
        // The user's own message stays in the chat, and no answer row is added.
        waitFor { messages() == listOf(greeting, "hello") }
    }

    @Test
    fun promptQuestionsAreAskedThenTheFilledPromptIsSent() {
        launchChat()
        // Opening a prompt switches to the prompts tab and taps the row, which opens a chat that
        // starts asking the prompt's questions.
        openPrompt("Write an email")
        waitFor { messages().lastOrNull() == "Who is the email for?" }
        @Suppress("DEPRECATION")
        assertEquals(101L, nav.currentBackStackEntry!!.arguments!!.getParcelable<Prompt>("prompt")!!.id)

        // Each reply is added as a message and brings up the next question.
        send("Ann")
        waitFor { messages().lastOrNull() == "What is it about?" }
        send("the meeting")
        // The stand-in answers with the text it received, tidied: here the filled prompt itself.
        waitFor { server.completionRequests.get() == 1 }
        waitFor { messages().lastOrNull() == "Write an email to Ann about the meeting." }
    }

    @Test
    fun pastTheFreeLimitTheBannerOpensAndItsCancelRestartsTheChat() {
        launchChat()
        // Set after launch and before the send, so this send is the one that crosses the limit.
        koin.get<ChatsPreferencesStorage>().successRequests = 3
        send("hello")
        // The send opens the banner instead of calling the server.
        waitFor { nav.currentDestination?.id == R.id.htmlBannerFragment }
        // The banner learns it was opened because of the chat limit.
        assertEquals("chat_limits", nav.currentBackStackEntry!!.arguments!!.getString("source"))
        assertEquals(0, server.completionRequests.get())

        // The banner closes cancelled, as its close link does: the result goes to the chat below it.
        nav.previousBackStackEntry!!.savedStateHandle["SUBSCRIPTION_REQUEST_KEY"] = Activity.RESULT_CANCELED
        nav.popBackStack()
        // A cancelled result resets the chat to the greeting alone, and the unsent "hello" is
        // dropped.
        waitFor { messages() == listOf(greeting) }
    }

    @Test
    fun anOkFromTheBannerResendsTheMessageOnceAndIsNotReplayedByTheNextBanner() {
        launchChat()
        koin.get<ChatsPreferencesStorage>().successRequests = 3
        send("hello")
        waitFor { nav.currentDestination?.id == R.id.htmlBannerFragment }
        // Switches the subscription state with the shared helpers before the OK result is
        // delivered.
        subscription(subscriber)
        // Writing the result into the chat entry's SavedStateHandle is how the chat beneath the
        // banner receives it.
        nav.previousBackStackEntry!!.savedStateHandle["SUBSCRIPTION_REQUEST_KEY"] = Activity.RESULT_OK
        nav.popBackStack()
        waitFor { messages().lastOrNull() == "Hello." }
        // The held message is sent exactly once after the OK.
        assertEquals(1, server.completionRequests.get())

        // The subscription lapses: the next message opens the banner, which waits for its own result.
        subscription()
        // The fragment is captured before the next send so its viewModel can be checked while the
        // banner covers it.
        val chat = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ChatFragment
        send("again")
        waitFor { nav.currentDestination?.id == R.id.htmlBannerFragment }
        // Gives queued work about twenty rounds to run. If the earlier OK result were still stored
        // and replayed, "again" would be added a second time during this window.
        repeat(20) { waitFor { true }; Thread.sleep(10) }
        // Counts the view state instead of the screen, because the banner hides the chat rows.
        assertEquals(1, chat.viewModel.viewState.items.count { it is ChatItemUi.UserMessageItem && it.value == "again" })
    }

    @Test
    fun copyPutsTheAnswerOnTheClipboard() {
        launchChat()
        send("copy me")
        waitFor { messages().lastOrNull() == "Copy me." }
        // Taps the copy button in the answer's own row.
        click(R.id.ivButtonCopy, lastRow())
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // Waits for the clip, since the copy may not happen within the click itself.
        waitFor { clipboard.primaryClip != null }
        // The first clip item holds exactly the answer text.
        assertEquals("Copy me.", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun shareOffersTheAnswerToOtherApps() {
        launchChat()
        send("share me")
        waitFor { messages().lastOrNull() == "Share me." }
        click(R.id.ivButtonShare, lastRow())
        // nextStartedActivity takes the started intent off the shadow's queue, so this reads the
        // chooser the share button fired.
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, chooser.action to send.action)
        assertEquals("Share me.", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun resetClearsToTheGreeting() {
        launchChat()
        send("hello")
        waitFor { messages().lastOrNull() == "Hello." }

        // The clear button asks for confirmation first and doesn't clear right away.
        click(R.id.btnClear)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Confirming with the positive button does the reset.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The reset leaves the same single greeting a new chat shows.
        waitFor { messages() == listOf(greeting) }
    }

    @Test
    fun listenReadsTheAnswerAloud() {
        launchChat()
        // The chat creates its TextToSpeech engine when it opens; the shadow's last instance is
        // that engine.
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test delivers SUCCESS to the engine's init listener itself, marking it ready before
        // anything is spoken.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // Makes English report as available to the shadowed engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)

        send("tell me something nice about the weather in the morning")
        val answer = "Tell me something nice about the weather in the morning."
        waitFor { messages().lastOrNull() == answer }
        click(R.id.ivButtonListen, lastRow())
        // The listen button speaks the answer text exactly as it is shown.
        waitFor { tts.lastSpokenText == answer }
        // Leaving the chat stops the speech.
        click(R.id.menu_item_settings)
        // Navigating away stops the speech that was playing.
        waitFor { tts.isStopped }
    }

    @Test
    fun aPromptWithoutQuestionsIsSentAtOnceAndBackReturnsToThePrompts() {
        launchChat()
        // Captures the chat tab's own engine before a prompt opens a second chat.
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(engine).onInitListener.onInit(TextToSpeech.SUCCESS)

        // This prompt asks no questions, so its text is sent as soon as the chat opens.
        openPrompt("Write a story")
        waitFor { messages().lastOrNull() == "Write a short story." }
        // A new last instance means the prompt's chat created an engine of its own.
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() !== engine }
        val promptEngine = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(promptEngine).onInitListener.onInit(TextToSpeech.SUCCESS)
        // Expects exactly one ImageButton in the toolbar and taps it to go back; single() fails if
        // there are none or more than one.
        activity.findViewById<View>(R.id.tbToolbar)!!.let { it as ViewGroup }.children.filterIsInstance<ImageButton>().single().performClick()
        waitFor { nav.currentDestination?.id == R.id.promptsFragment }

        // The closed chat shut its own speech engine down; the chat tab's chat keeps its engine.
        waitFor { shadowOf(promptEngine).isShutdown }
        assertFalse(shadowOf(engine).isShutdown)
    }

    @Test
    fun theFirstChatSessionAsksForAReview() {
        // Koin's ReviewManager is swapped for Play Core's FakeReviewManager before the app
        // launches, so the review request can complete inside the test.
        koin.loadModules(listOf(module { single<ReviewManager> { FakeReviewManager(app) } }))
        launchChat()
        // The stored flag records that the chat asked for an in-app review during its first
        // session.
        waitFor { koin.get<AppPreferencesStorage>().inappReviewChatRequested }
    }

    @Test
    fun settingsMenuOpensTheOptions() {
        launchChat()
        // The toolbar's settings item navigates to the options destination.
        click(R.id.menu_item_settings)
        waitFor { nav.currentDestination?.id == R.id.nav_options }
    }
}
