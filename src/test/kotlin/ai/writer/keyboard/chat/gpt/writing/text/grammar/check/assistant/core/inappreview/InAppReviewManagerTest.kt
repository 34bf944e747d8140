/*
 * Checks when InAppReviewManager asks for a review at each RatePlacement. The answer depends on
 * counters kept in the Koin-provided app and chat preference storages, and on the two requested
 * flags in the app storage that stop the asking.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppReviewManagerTest {

    private val koin = GlobalContext.get()
    private val manager = koin.get<InAppReviewManager>()
    private val app = koin.get<AppPreferencesStorage>()
    private val chats = koin.get<ChatsPreferencesStorage>()

    /**
     * Maps the RatePlacement entries in declaration order, so every expected list below depends on
     * that order.
     */
    private fun asked() = RatePlacement.entries.map(manager::shouldShowReview)

    @Test
    fun eachPlacementAsksOnceItsCounterReachesTheRemoteConfigDefaultUntilRequested() {
        // Defaults: 4 keyboard apply clicks, 1 chat session, 2 successful chat requests.
        app.imeApplyButtonClickCount = 3
        chats.successRequests = 1
        assertEquals(listOf(false, false, false), asked())

        app.imeApplyButtonClickCount = 4
        chats.chatSession = 1
        // 4 clicks and 1 session reach their defaults, while 1 successful request is still below
        // 2, so only the third placement stays false.
        assertEquals(listOf(true, true, false), asked())

        chats.successRequests = 2
        assertEquals(listOf(true, true, true), asked())

        app.inappReviewKeyboardRequested = true
        app.inappReviewChatRequested = true
        // With both requested flags set, all three placements stop asking, although every counter
        // still meets its default.
        assertEquals(listOf(false, false, false), asked())
    }
}
