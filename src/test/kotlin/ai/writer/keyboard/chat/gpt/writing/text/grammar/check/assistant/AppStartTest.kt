/*
 * Boots MainActivity under Robolectric and checks that startup has created the Firebase app and a
 * global Koin context. It also checks that the activity reached RESUMED with its bottom navigation
 * attached to a window.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import androidx.lifecycle.Lifecycle
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsWithKoinAndShowsMainActivity() {
        // setup() drives create, start, resume and visible, so the window exists by the time of
        // the asserts below.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertNotNull(FirebaseApp.getInstance())
        assertNotNull(GlobalContext.getOrNull())
        assertTrue(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertTrue(activity.binding.bottomNavigation.isAttachedToWindow)
    }
}
