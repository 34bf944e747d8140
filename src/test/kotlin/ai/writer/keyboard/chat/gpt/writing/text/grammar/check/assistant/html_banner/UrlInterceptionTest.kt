/*
 * Checks WebViewEventInteractor.shouldOverrideUrlLoading against the banner page shipped in the
 * app's assets. Every callback URL the page contains must be caught, while ordinary page, link and
 * look-alike URLs must pass through.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview.WebViewEventInteractor
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlInterceptionTest {

    private val interactor = GlobalContext.get().get<WebViewEventInteractor>()

    private fun intercepted(url: String) = interactor.shouldOverrideUrlLoading(Uri.parse(url))

    @Test
    fun everyCallbackTheEmbeddedPageUsesIsInterceptedAndOnlyThose() {
        val page = ApplicationProvider.getApplicationContext<Application>().assets
            .open("banner/index.html").bufferedReader().readText()
        // Collects each callback link in the page source, up to the next quote or space. Any
        // change to the page's links then fails the set comparison below.
        val callbacks = Regex("http://(callback|callquietly)\\.io/[^\"' ]*").findAll(page).map { it.value }.toSet()
        assertEquals(
            setOf("close", "url/open?path=https://writer-keyboard.example/terms",
                "url/open?path=https://writer-keyboard.example/privacy", "getpremium/",
                "statistic?event_name=banner_shown&param=banner_id:embedded"),
            callbacks.map { it.substringAfter(".io/") }.toSet(),
        )
        // Each link is passed as the assertion message, so a failure names the URL that was not
        // caught.
        callbacks.forEach { assertTrue(it, intercepted(it)) }
        // The custom-scheme form of a callback is caught as well.
        assertTrue(intercepted("callquietly://statistic?event_name=banner_close"))

        assertFalse(intercepted("https://appassets.androidplatform.net/assets/banner/index.html?lang=en"))
        assertFalse(intercepted("https://writer-keyboard.example/terms"))
        assertFalse(intercepted("http://www.callquietly.io/getpremium/p"))
        assertFalse(intercepted("http://callback.io:8080/close"))
    }
}
