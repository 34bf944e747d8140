package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** MainActivity with [graph] set on its navigation host, as the app's graph will hold it. */
fun launchGraph(graph: Int, edit: (NavController, NavGraph) -> Unit = { _, _ -> }): Pair<ActivityController<MainActivity>, NavController> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = controller.get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val navController = host.navController
    navController.graph = navController.navInflater.inflate(graph).also { edit(navController, it) }
    shadowOf(Looper.getMainLooper()).idle()
    return controller to navController
}

/** Runs the main looper until [done] holds; work on the IO dispatcher finishes meanwhile. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(10)
    }
    assertTrue(done())
}

/** The settings screen as the app shows it once its start has seeded the Latin layouts. */
fun openSettings(): ActivityController<MainActivity> {
    runBlocking(Dispatchers.IO) { GlobalContext.get().get<KeyboardLatinLayoutInteractor>().loadLatinLayouts() }
    return launchGraph(R.navigation.nav_graph_settings).first
}
