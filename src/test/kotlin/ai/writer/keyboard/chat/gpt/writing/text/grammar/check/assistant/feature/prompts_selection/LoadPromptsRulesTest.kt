/*
 * Tests LoadPromptsUseCaseImpl with real collaborators, except for the config. An object
 * ConfigManager serves the prompts JSON from the mutable remote field. ChatsPreferencesStorage
 * writes to a preferences file of its own, so ids seen by one load are visible to the next one
 * within a test. served writes a one-category JSON with the given prompt ids, and load runs the
 * suspend use case to completion.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.config.PropmtsSelectionConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.LoadPromptsUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl.SortFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider.impl.CategoryNameProviderImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider.impl.DefaultPromptsProviderImpl
import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadPromptsRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The remote-config value of the prompts JSON; empty means none was served. */
    private var remote = ""

    /**
     * fetch reports completion at once, so a load never waits for a real fetch.
     */
    private val config = object : ConfigManager {
        override fun fetch(fetchCompleted: () -> Unit) = fetchCompleted()
        override fun getLong(key: ConfigKey) = 0L
        // Only the localized prompts key reads remote; every other string key gets an empty value.
        override fun getString(key: ConfigKey) = if (key == ConfigKey.PROMPTS_LOCALIZED) remote else ""
        override fun getInt(key: ConfigKey) = 0
    }

    /**
     * The storage carries the known prompt ids from one load to the next, and that is what the
     * "new" rules compare against.
     */
    private val storage = ChatsPreferencesStorage(context.getSharedPreferences("rules", Context.MODE_PRIVATE))

    private fun load() = runBlocking {
        // runBlocking waits for the suspend load; the !! fails the test when it returns null.
        LoadPromptsUseCaseImpl(
            PropmtsSelectionConfigAdapter(config, DefaultPromptsProviderImpl(context)),
            Gson(), SortFavoritesUseCase(), storage, CategoryNameProviderImpl(context),
        ).load()!!
    }

    private fun served(vararg ids: Long) {
        // joinToString's default ", " separator keeps the array valid JSON; each prompt has empty
        // questions.
        val prompts = ids.joinToString { """{"id":$it,"title":"t$it","subtitle":"","text":"","questions":[]}""" }
        remote = """{"categories":[{"id":1,"name":"Remote","prompts":[$prompts]}]}"""
    }

    @Test
    fun remoteJsonWinsOverTheDefault() {
        // With remote empty, the default prompts are used; "All" is listed in front of the served
        // categories.
        assertEquals(listOf("All", "Writing", "Social", "Study"), load().promptsTree.categories.map { it.name })
        served(1, 2)
        // Once a remote JSON is served, it replaces the default categories completely.
        assertEquals(listOf("All", "Remote"), load().promptsTree.categories.map { it.name })
    }

    @Test
    fun addedIdsAreNewUntilTheyAreRemoved() {
        served(1, 2)
        // On the first load, every id is only recorded, so there is no second category.
        assertNull(load().secondCategory)
        served(1, 2, 3)
        // Adding id 3 puts it alone into the second category and sets newUpdated to true.
        load().let { assertEquals(true to listOf(3L), it.newUpdated to it.secondCategory!!.prompts.map { p -> p.id }) }
        // Loading the same ids again keeps 3 in the second category but turns newUpdated back to
        // false.
        load().let { assertEquals(false to listOf(3L), it.newUpdated to it.secondCategory!!.prompts.map { p -> p.id }) }
        served(1, 2)
        // Once id 3 is no longer served, the second category disappears.
        assertNull(load().secondCategory)
    }
}
