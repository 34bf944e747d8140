/*
 * Seeds stale values in the stored config and runs the splash's FetchConfigUseCase until its
 * callback fires. It then fetches remote config and refreshes the A/B test interactor. Last, it
 * checks that the defaults replaced every stale value in storage and in the onboarding variant
 * flow.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.abtest.ABTestInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config.RemoteConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.FetchConfigUseCase
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The splash's config sync with no config server: the app's remote-config defaults land in the stored config. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigDefaultsTest {

    private val koin = GlobalContext.get()
    private val storage = koin.get<FirebaseConfigPreferencesStorage>()

    @Test
    fun syncAfterTheOfflineFetchStoresPresetsFreeUsageAndOnboardingVariantDefaults() = runBlocking {
        // Each seeded value differs from its default, so every assertion below proves that a write
        // happened.
        storage.aiTuneParameterPresents = """{"presets":[{"id":"stale"}]}"""
        storage.aiFreeUsageCount = 1
        storage.onBoardingVariant = "002"

        var fetched = false
        koin.get<FetchConfigUseCase>().subscribe { fetched = true }
        val end = System.currentTimeMillis() + 10_000
        // Idles the Robolectric main looper until the callback sets fetched or 10 s pass. The
        // assert right after fails on a time-out.
        while (!fetched && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, fetched)

        val remoteConfig = koin.get<RemoteConfigInteractor>()
        remoteConfig.fetchAndActivate()
        // 6 is the free-usage count expected from the defaults, and it is stored below as well.
        assertEquals(6, remoteConfig.getKeyboardAIFreeUsageCount())
        koin.get<ABTestInteractor>().refresh()

        // The stored presets string ends empty, yet getOpenAiPresets returns four ids, so that
        // list is not read from the stored string.
        assertEquals("", storage.aiTuneParameterPresents)
        assertEquals(listOf("improve", "formal", "friendly", "shorter"), remoteConfig.getOpenAiPresets().presets.map { it.id })
        assertEquals(6, storage.aiFreeUsageCount)
        assertEquals("003", storage.onBoardingVariant)
        // The flow exposes the same variant as the stored value.
        assertEquals("003", storage.onBoardingVariantFlow.value)
    }
}
