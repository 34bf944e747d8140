/*
 * Builds the splash's initial state three times: on first launch, after setOnboardingShown, and
 * after markPurchaseRestoreTracked with updateAppInfo. This checks that each call changes only its
 * own fields.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.defaultVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashInteractor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The splash's starting state: first launch, then what the restore bookkeeping and the version update stored. */
@RunWith(RobolectricTestRunner::class)
class SplashInteractorTest {

    private val splash = GlobalContext.get().get<SplashInteractor>()

    /**
     * runBlocking lets this plain helper call the suspend builder. The field order of the list is
     * the order every expected list follows.
     */
    private fun state() = runBlocking { splash.buildInitState("onboarding") }
        .run { listOf(lastAppVersion, installedAppVersion, isOnboardingShown, isPurchaseRestoreTracked, purchases) }

    @Test
    fun firstLaunchThenOnboardingShownRestoreTrackedAndVersionStoredKeepTheirOwnFlags() = runBlocking {
        // On first launch the last version is defaultVersion, while the installed version already
        // reads 1.8.
        assertEquals(listOf(defaultVersion, AppVersion(1, 8), false, false, emptyList<Any>()), state())

        splash.setOnboardingShown()
        assertEquals(listOf(defaultVersion, AppVersion(1, 8), true, false, emptyList<Any>()), state())

        splash.markPurchaseRestoreTracked()
        splash.updateAppInfo(AppVersion(1, 8))
        // updateAppInfo fills the last version, while the installed version stays 1.8 in all three
        // states.
        assertEquals(listOf(AppVersion(1, 8), AppVersion(1, 8), true, true, emptyList<Any>()), state())
    }
}
