/*
 * Robolectric UI tests of the prompts tab. launch starts the app as a returning user, taps the
 * prompts tab and keeps the nav host for later lookups. Assertions run inside eventually, which
 * advances the main looper and retries until the check passes. Helpers read row texts from the
 * attached children of the categories, prompts and search RecyclerViews, using the default prompts
 * JSON.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.launchAsReturningUser
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.PromptsFragment
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.SearchFragment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2000dp")
class PromptsScreenTest {

    /**
     * Set by launch and replaced by every later launch, so screen() always looks at the newest
     * activity.
     */
    private lateinit var navHost: NavHostFragment

    /** A returning user starts the app (the chat tab opens) and taps the "prompts" tab. */
    private fun launch(): NavController {
        val activity = launchAsReturningUser()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.findViewById<View>(R.id.nav_graph_prompts)!!.performClick()
        // Waits for the tab switch to reach the prompts destination before any helper reads its
        // binding.
        eventually { assertEquals(R.id.promptsFragment, navHost.navController.currentDestination!!.id) }
        return navHost.navController
    }

    /**
     * The unchecked cast doesn't check anything here; a wrong T only fails later, where the result
     * is used as that type.
     */
    private fun <T : Fragment> screen() = navHost.childFragmentManager.primaryNavigationFragment!!.let {
        @Suppress("UNCHECKED_CAST") (it as T)
    }

    /**
     * Runs up to 100 rounds. Each round advances the main looper by 50ms of looper time, tries the
     * check and sleeps 20ms of real time for background threads. The last check() throws the real
     * assertion error if nothing passed.
     */
    private fun eventually(check: () -> Unit) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(check).isSuccess) return
            Thread.sleep(20)
        }
        check()
    }

    /**
     * Keeps only attached rows that contain the id, so header rows without a title drop out of the
     * title lists.
     */
    private fun RecyclerView.rows(id: Int) = children.mapNotNull { it.findViewById<View>(id) }.toList()

    private fun RecyclerView.texts(id: Int) = rows(id).map { (it as TextView).text.toString() }

    /**
     * Throws NoSuchElementException if no attached row has exactly this title.
     */
    private fun RecyclerView.row(title: String) = children.first { it.findViewById<TextView>(R.id.tvTitle)?.text == title }

    private fun categories() = screen<PromptsFragment>().binding!!.categoriesList

    private fun prompts() = screen<PromptsFragment>().binding!!.promptsList

    /**
     * Selects a category by its child position: index 0 is "All" until a marked category is added
     * in front of it.
     */
    private fun selectCategory(index: Int) = categories().getChildAt(index).findViewById<View>(R.id.button)!!.performClick()

    /**
     * The default JSON's prompts in the order the "All" category lists them.
     */
    private val all = listOf("Write an email", "Fix grammar", "Write a story", "Post caption", "Birthday wishes", "Explain a topic", "Summarize text")

    @Test
    fun categoriesAndPromptsOfTheDefaultJsonAppear() {
        launch()
        eventually {
            assertEquals(listOf("All", "Writing", "Social", "Study"), categories().texts(R.id.button))
            assertEquals(all, prompts().texts(R.id.tvTitle))
            // Only the two section headers are compared, in order; any other header texts are
            // filtered out.
            assertEquals(listOf("Popular", "Prompts"), prompts().texts(R.id.titleView).filter { it in listOf("Popular", "Prompts") })
        }
    }

    @Test
    fun selectingACategoryShowsItsPrompts() {
        launch()
        eventually { assertEquals(4, categories().childCount) }
        // Index 2 is "Social", whose prompts are the two below.
        selectCategory(2)
        eventually { assertEquals(listOf("Post caption", "Birthday wishes"), prompts().texts(R.id.tvTitle)) }
        selectCategory(0)
        eventually { assertEquals(all, prompts().texts(R.id.tvTitle)) }
    }

    @Test
    fun favouriteMovesAPromptIntoMarkedAndSurvivesAReload() {
        launch()
        eventually { assertEquals(all, prompts().texts(R.id.tvTitle)) }
        // Taps the favourite icon inside the "Fix grammar" row.
        prompts().row("Fix grammar").findViewById<View>(R.id.ivFavourite)!!.performClick()
        // The marked category shows as an icon-only button before the others.
        eventually { assertEquals(listOf("", "All", "Writing", "Social", "Study"), categories().texts(R.id.button)) }

        // A second launch builds a new activity and screen, so the favourite has to come back from
        // storage.
        launch()
        // There are five buttons now: the marked one and the four from before.
        eventually { assertEquals(5, categories().childCount) }
        selectCategory(0)
        // The marked category holds only the prompt that was favourited.
        eventually { assertEquals(listOf("Fix grammar"), prompts().texts(R.id.tvTitle)) }
    }

    @Test
    fun searchListsTheMatchingPromptsOnly() {
        val nav = launch()
        eventually { assertEquals(all, prompts().texts(R.id.tvTitle)) }
        screen<PromptsFragment>().binding!!.toolbar.findViewById<View>(R.id.menu_item_search)!!.performClick()
        eventually { assertEquals(R.id.searchFragment, nav.currentDestination!!.id) }

        // Sets the query inside eventually so that every retry types it again before the results
        // are compared.
        val search = { query: String, titles: List<String> ->
            eventually {
                screen<SearchFragment>().binding!!.searchInputText.setText(query)
                // Advances the looper so work posted after the text change can run before the
                // results are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                assertEquals(titles, screen<SearchFragment>().binding!!.searchResultsRv.texts(R.id.tvTitle))
            }
        }
        search("grammar", listOf("Fix grammar"))
        // The words are matched separately, case is ignored, and the double space doesn't matter;
        // results follow the prompts' own order, not the order of the query words.
        search("STORY  grammar", listOf("Fix grammar", "Write a story"))
        // A blank query lists nothing.
        search("", emptyList())
    }
}
