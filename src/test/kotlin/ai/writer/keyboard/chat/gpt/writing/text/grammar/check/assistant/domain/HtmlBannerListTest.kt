/*
 * Checks the banner interactor before and after resetBannerState. Before the reset there is no
 * in-app banner and onboarding gets the embedded banner. After it, the in-app banner is the
 * selected one, the onboarding banner is showable, and onboarding is sent to the server's banner
 * page.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.Banner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.IHtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** The banner list comes from the banner server into the html_banners table; placements pick from it. */
@RunWith(RobolectricTestRunner::class)
class HtmlBannerListTest {

    private val server = StandInServer(0).start().also { System.setProperty("app.server.url", it.url) }
    /**
     * Declared after the server field, so the property is set before the interactor is fetched.
     */
    private val interactor = GlobalContext.get().get<IHtmlBannerInteractor>()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun resetLoadsTheListAndSelectsOneShownInappBanner() = runBlocking {
        // Before the reset, loadHtmlBanner gives null, and onboarding falls back to
        // Banner.Embedded with its default arguments.
        assertEquals(null, interactor.loadHtmlBanner())
        assertEquals(Banner.Embedded(), interactor.shouldShowBanner(BannerPlacement.ONBOARDING))

        interactor.resetBannerState()

        val inapp = interactor.loadHtmlBanner()!!
        // Name and selection flag are compared as strings in one list, so a failure shows both.
        assertEquals(listOf("inapp", "true"), listOf(inapp.folderName, "${inapp.selected}"))
        assertEquals(listOf("onboarding"), interactor.onboardingShowableFlow().first().map { it.folderName })
        assertEquals(Banner.Sn(StandInServer.BANNER_PAGE), interactor.shouldShowBanner(BannerPlacement.ONBOARDING))
    }
}
