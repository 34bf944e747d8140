/*
 * Tests of the settings screen's options. The cold-start test sends the intent extra the
 * keyboard's settings button uses and waits until the options are visible. The other two tap rows
 * in the "other settings" group and inspect the intent that starts, without removing it from the
 * shadow's queue.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.launchAsReturningUser
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.openSettings
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.waitUntil
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class OptionsTest {

    /**
     * Opens settings, taps the given row inside the other-settings group and returns the activity
     * so its started intents can be read.
     */
    private fun clickOtherRow(row: Int): MainActivity {
        val activity = openSettings().get()
        activity.findViewById<View>(R.id.otherSettings)!!.findViewById<View>(row)!!.performClick()
        return activity
    }

    @Test
    fun aColdStartFromTheKeyboardsSettingsButtonOpensTheSettingsAfterTheSplash() {
        val fromKeyboard = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("MainActivity.Extra.Settings", true)
        // The predicate ends the launch wait only once the options group is actually shown, after
        // the splash has passed.
        launchAsReturningUser(fromKeyboard) { it.findViewById<View>(R.id.otherSettings)?.isShown == true }
    }

    @Test
    fun privacyPolicyOpensThePolicyPage() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Reports the active network as Wi-Fi before the policy row is tapped.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        val activity = clickOtherRow(R.id.firstOption)
        // peekNextStartedActivity leaves the intent queued, so reading it twice sees the same
        // intent.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).peekNextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The page opened is exactly the url string resource.
        assertEquals(activity.getString(R.string.privacy_policy_url), opened.dataString)
    }

    @Test
    fun shareOpensAChooserWithTheShareText() {
        val activity = clickOtherRow(R.id.fourthOption)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).peekNextStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, opened.action)
        // The chooser's EXTRA_INTENT holds the send intent, and its text is the share message
        // resource.
        val shared = opened.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(activity.getString(R.string.share_app_message), shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
