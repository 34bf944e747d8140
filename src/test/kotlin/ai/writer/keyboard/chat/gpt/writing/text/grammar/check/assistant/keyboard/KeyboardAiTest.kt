/*
 * Drives the keyboard's AI panels (improve, write and reply), the free-use limit, the review card,
 * the settings button and word suggestions through KeyboardDriver, against a StandInServer that
 * the app reaches through the app.server.url property. Tests locate views by type in the
 * keyboard's root with find and shown, press smartbar buttons by id, and poll with the driver's
 * waitFor until an asynchronous answer or text change has landed. Preferences fetched from Koin,
 * such as hint flags, usage counts and remote-config values, are set directly to put the keyboard
 * in the state each test needs.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.BillingRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.InAppReviewView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIImproveHintView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAIUnlockView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiGenerateContainerView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiImproveContainerView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt.EditPromptEditText
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * JUnit builds a new instance for each test, so every test gets its own server on a free port
     * (0), and the property points the app at it.
     */
    private val server = StandInServer(0).start().also { System.setProperty("app.server.url", it.url) }

    @After
    fun stopServer() {
        // Stopping the server and clearing the property keeps a later test from reaching a closed
        // server through a stale URL.
        server.stop()
        System.clearProperty("app.server.url")
    }

    /**
     * With all three hint flags set, the AI buttons open their panels straight away.
     * firstImproveShowsTheHintOnceAndGotItOpensImprove leaves them unset so it can see the hint.
     */
    private fun hintsSeen() = GlobalContext.get().get<KeyboardPreferencesStorage>().apply {
        aiTuneHintShowed = true
        aiWriteHintShowed = true
        aiReplyHintShowed = true
    }

    /**
     * A depth-first search that checks the view itself, then each child in order, and returns the
     * first match or null. It matches by class only, so it finds the first view of that type
     * anywhere in the tree.
     */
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
        // Tells the service about the selection by hand. The old caret is at 13, the new selection
        // runs from 0 to 13 (all 13 characters of the field), and -1 means no composing region.
        keyboard.service.onUpdateSelection(13, 13, 0, 13, -1, -1)
        // The answer expected for this input: a capital first letter and a full stop, with the
        // wording otherwise kept.
        val answer = "I has a apple."
        val container = keyboard.improve()
        assertEquals(answer, container.body())
        // Apply replaces the selected text with the answer. The field is polled because the commit
        // happens after the click returns.
        container.action().performClick()
        keyboard.waitFor { keyboard.text == answer }
        assertEquals(answer, keyboard.text)
    }

    /**
     * Polls until some view of the type exists and passes ready, keeping the latest one found. The
     * ready check lets callers wait for a state, such as focus or Apply being shown, rather than
     * mere presence.
     */
    private fun <T : View> KeyboardDriver.shown(type: Class<T>, ready: (T) -> Boolean = { true }): T {
        var view: T? = null
        waitFor {
            view = service.binding!!.root.find(type)
            view?.let(ready) == true
        }
        return view!!
    }

    /**
     * Clicks a view by id in the keyboard's root. It fails with a NullPointerException when the
     * binding or the id is missing.
     */
    private fun KeyboardDriver.press(id: Int) = service.binding!!.root.findViewById<View>(id)!!.performClick()

    private fun View.body() = findViewById<TextView>(R.id.body_text)!!.text.toString()

    private fun View.action() = findViewById<TextView>(R.id.action_text)!!

    /** The answer is in: the panel's action button reads Apply (before, it is hidden or reads Retry). */
    private fun View.applyShown() = action().isShown && action().text == context.getString(R.string.ai_apply)

    /**
     * Reads the body text before the click, then waits until the field contains it. Callers can
     * therefore compare the field with the exact answer.
     */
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
        // The clipboard_open button opens the prompt editor. The test waits for that field to take
        // focus before typing.
        keyboard.press(R.id.clipboard_open)
        val prompt = keyboard.shown(EditPromptEditText::class.java) { it.isFocused }
        // An empty request offers ready-made ones.
        val offers = (prompt.parent as View).findViewById<View>(R.id.recycler_view)!!
        keyboard.waitFor { offers.isShown }
        assertTrue(offers.isShown)
        // Taps now go into the prompt, not the app's field, which stays "Note:".
        keyboard.tap("w", "i", "s", "h")
        keyboard.waitFor { prompt.text.toString() == "wish" }
        assertEquals("wish", prompt.text.toString())
        assertEquals("Note:", keyboard.text)
        (prompt.parent as View).findViewById<View>(R.id.icon_view)!!.performClick()
        val container = keyboard.shown(OpenAiGenerateContainerView::class.java) { it.applyShown() }
        val result = container.apply(keyboard)
        assertEquals("Note: $result", keyboard.text)
    }

    @Test
    fun replyAnswersTheClipboardMessage() {
        hintsSeen()
        val context = RuntimeEnvironment.getApplication()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's plain text is the message the reply answers.
        clipboard.setPrimaryClip(ClipData.newPlainText("message", "are you coming tonight"))
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT)
        // clipboard_close starts the reply at once. The applied answer fills the otherwise empty
        // field, so the two must be equal.
        keyboard.press(R.id.clipboard_close)
        val container = keyboard.shown(OpenAiGenerateContainerView::class.java) { it.applyShown() }
        val result = container.apply(keyboard)
        assertTrue(result.isNotBlank())
        assertEquals(result, keyboard.text)
    }

    @Test
    fun pastTheFreeLimitApplyShowsTheUnlockViewThatOpensTheBanner() {
        hintsSeen()
        GlobalContext.get().get<AppPreferencesStorage>().apply {
            // Six uses already today puts the count past the free limit. Apply then shows the
            // unlock view and leaves the text unchanged.
            aiUsageCount = 6
            // The clock the framework's DateUtils.isToday reads under Robolectric.
            lastAiUsageMillis = ShadowSystem.currentTimeMillis()
        }
        // Typing in another app, so the banner opens as an activity.
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT, text = "i has a apple", editorPackage = "com.example.notes")
        keyboard.improve().action().performClick()
        val unlock = keyboard.shown(OpenAIUnlockView::class.java)
        assertEquals("i has a apple", keyboard.text)
        // The unlock view's label starts MainActivity with the KEYBOARD_LIMIT placement and the
        // internal-banner flag, as the extras below check.
        unlock.findViewById<View>(R.id.label_text)!!.performClick()
        val application = shadowOf(RuntimeEnvironment.getApplication())
        keyboard.waitFor { application.peekNextStartedActivity() != null }
        val started = application.nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(BannerPlacement.KEYBOARD_LIMIT, started.getSerializableExtra("MainActivity.Extra.BannerPlacement"))
        assertTrue(started.getBooleanExtra("MainActivity.Extra.InternalBanner", false))
    }

    @Test
    fun theSettingsButtonStartsTheAppWithTheSettingsExtra() {
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT, editorPackage = "com.example.notes")
        // The ai_custom button starts MainActivity with the Settings extra set.
        keyboard.press(R.id.ai_custom)
        val application = shadowOf(RuntimeEnvironment.getApplication())
        keyboard.waitFor { application.peekNextStartedActivity() != null }
        assertTrue(application.nextStartedActivity.getBooleanExtra("MainActivity.Extra.Settings", false))
    }

    @Test
    fun theReviewCardAfterEnoughAppliesHidesOnLaterAndOpensTheReviewFlowOnRate() {
        hintsSeen()
        val prefs = GlobalContext.get().get<AppPreferencesStorage>()
        val application = shadowOf(RuntimeEnvironment.getApplication())
        val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT, text = "i has a apple", editorPackage = "com.example.notes")
        // The same flow runs once per button. Each pass resets the counters so that its own apply
        // brings the card up again.
        for (button in listOf(R.id.later_button, R.id.rate_button)) {
            // One apply short of the remote config's count (4), and no review asked for yet.
            prefs.imeApplyButtonClickCount = 3
            prefs.inappReviewKeyboardRequested = false
            // This apply is the fourth, which shows the review card.
            keyboard.improve().action().performClick()
            val card = keyboard.shown(InAppReviewView::class.java) { it.isShown }
            card.findViewById<View>(button)!!.performClick()
            keyboard.waitFor { keyboard.service.binding!!.root.find(InAppReviewView::class.java) == null }
            assertNull(keyboard.service.binding!!.root.find(InAppReviewView::class.java))
            // Either button marks the review as requested and resets the apply count to 0.
            assertTrue(prefs.inappReviewKeyboardRequested)
            assertEquals(0, prefs.imeApplyButtonClickCount)
        }
        // Only Rate starts an activity: after both passes exactly one start is pending, carrying
        // the InappReview extra, and none follows it.
        keyboard.waitFor { application.peekNextStartedActivity() != null }
        val started = application.nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("MainActivity.Extra.InappReview", false))
        assertNull(application.nextStartedActivity)
    }

    private fun KeyboardDriver.improve(): OpenAiImproveContainerView {
        // ai_change_tone opens the improve panel. The helper returns only once Apply shows, that
        // is, once the answer is in.
        press(R.id.ai_change_tone)
        return shown(OpenAiImproveContainerView::class.java) { it.applyShown() }
    }

    @Test
    fun improveTakesTheSelectionElseTheWholeFieldWithLongTextCutInTheMiddle() {
        hintsSeen()
        val selected = KeyboardDriver(InputType.TYPE_CLASS_TEXT, text = "Note: i has a apple")
        // Characters 6 to 19 of "Note: i has a apple" are "i has a apple", so only the selection
        // is sent and answered.
        selected.editText.setSelection(6, 19)
        selected.service.onUpdateSelection(19, 19, 6, 19, -1, -1)
        assertEquals("I has a apple.", selected.improve().body())
        // 1010 characters: the first and last 500 are kept, so 10 of the x's are dropped. The
        // stand-in answers the last line.
        val long = "Note:\n" + "x".repeat(1000) + " end"
        // With no selection, the whole field is sent. Of its 1010 characters, the first 500 are
        // "Note:\n" plus 494 x's and the last 500 are 496 x's plus " end". The last line therefore
        // holds 990 x's, and it comes back with a capital X and a full stop.
        val whole = KeyboardDriver(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE, text = long)
        assertEquals("X" + "x".repeat(989) + " end.", whole.improve().body())
    }

    @Test
    fun theFreeCountComesFromRemoteConfigAndSubscribersAreNeverLimited() {
        hintsSeen()
        val koin = GlobalContext.get()
        // The free count comes from remote config, here 2. With 1 use today an apply succeeds and
        // raises the count to 2; with 2 uses it is refused.
        koin.get<FirebaseConfigPreferencesStorage>().aiFreeUsageCount = 2
        val prefs = koin.get<AppPreferencesStorage>()
        // Sets today's usage, builds a fresh keyboard and presses Apply. It waits until the text
        // changes or the unlock view appears, then reports whether the text became the answer.
        fun appliedWithUsesToday(count: Int): Boolean {
            prefs.aiUsageCount = count
            prefs.lastAiUsageMillis = ShadowSystem.currentTimeMillis()
            val keyboard = KeyboardDriver(InputType.TYPE_CLASS_TEXT, text = "i has a apple")
            keyboard.improve().action().performClick()
            keyboard.waitFor { keyboard.text != "i has a apple" || keyboard.service.binding!!.root.find(OpenAIUnlockView::class.java) != null }
            return keyboard.text == "I has a apple."
        }
        assertTrue(appliedWithUsesToday(1))
        assertEquals(2, prefs.aiUsageCount)
        assertFalse(appliedWithUsesToday(2))
        // A yearly subscription purchase is handed to the billing client's test hook and restored
        // into the app. After that, the same count of 2 no longer blocks the apply.
        BillingClient.setPurchasesForTest(koin.get<Application>(), BillingClient.ProductType.SUBS,
            listOf(Purchase("""{"productId":"ai.keyboard.android.sub.gr1.1y_20","purchaseToken":"t","orderId":"GPA.1"}""", "")))
        runBlocking { koin.get<BillingRepository>().restorePurchases() }
        assertTrue(appliedWithUsesToday(2))
    }

    @Test
    fun firstImproveShowsTheHintOnceAndGotItOpensImprove() {
        // The hint flags are left unset, so the first press shows the hint. Clicking its title
        // opens improve, and after closing, a second press opens improve without the hint.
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
        // Three taps make "hel". The first suggestion slot must show a word starting with that,
        // and tapping it replaces the typed part and adds a space.
        keyboard.tap("h", "e", "l")
        val first = keyboard.service.binding!!.root.findViewById<TextView>(R.id.suggestion1)!!
        keyboard.waitFor { first.isShown && first.text.startsWith("hel") }
        val word = first.text.toString()
        assertTrue(word.startsWith("hel"))
        first.performClick()
        keyboard.waitFor { keyboard.text == "say $word " }
        assertEquals("say $word ", keyboard.text)
    }
}
