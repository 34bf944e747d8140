package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.host

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer

/**
 * The start example (README): starts the app in its host, Robolectric, as a launcher does — the
 * Application with its startup initializers, then the manifest's launcher activity — and prints
 * what the screen shows. Not part of the test run; `mvn -B test -Dtest=StartApp ...` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // The AI proxy and the banner list are answered by the stand-in server on 127.0.0.1
        // (-Dstandin.port=N, default any free port); the app.server.url setting points the app at it.
        val server = StandInServer((System.getProperty("standin.port") ?: "0").toInt()).start()
        System.setProperty("app.server.url", server.url)
        println("Stand-in server: ${server.url}")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClassName(app, MainActivity::class.java.name)
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(activityClass, launch).setup()
        repeat(steps()) {
            // A real second too: the app's background work (the splash's waiting time) runs on real threads.
            Thread.sleep(1000)
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            printScreen(controller.get(), it)
        }
        server.stop()
    }

    private fun steps() = (System.getProperty("start.seconds") ?: "14").toInt()

    private fun printScreen(activity: Activity, second: Int) {
        val destination = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<NavHostFragment>()?.firstOrNull()
            ?.let { host -> runCatching { host.navController.currentDestination?.displayName }.getOrNull() }
        println("[${second + 1}s] ${activity.javaClass.simpleName} — destination: ${destination ?: "none"}")
        texts(activity.window.decorView).forEach { println("    \"$it\"") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
