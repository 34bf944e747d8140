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
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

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

/**
 * Runs the main looper until [condition] holds (60 s at most, for slow machines); work on the IO dispatcher
 * finishes meanwhile. [describe] tells what was seen on a time-out.
 */
fun waitUntil(describe: () -> Any? = { null }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out; ${describe()}" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** The settings screen as the app shows it once its start has seeded the Latin layouts. */
fun openSettings(): ActivityController<MainActivity> {
    runBlocking(Dispatchers.IO) { GlobalContext.get().get<KeyboardLatinLayoutInteractor>().loadLatinLayouts() }
    return launchGraph(R.navigation.nav_graph_settings).first
}
