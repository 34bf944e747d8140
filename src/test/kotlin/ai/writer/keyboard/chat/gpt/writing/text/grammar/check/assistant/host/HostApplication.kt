package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.host

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import com.google.firebase.FirebaseApp
import org.koin.core.context.stopKoin

/**
 * The device's part under Robolectric (robolectric.properties names it): each test is a fresh app
 * process, and, as Android does before Application.onCreate, the manifest's content providers are
 * created, so androidx.startup's InitializationProvider runs the app's initializers.
 */
class HostApplication : Application() {
    override fun onCreate() {
        // The app's servers are local stand-ins: a test that starts none still points the base URLs at this
        // machine (a closed port), so no request leaves it.
        if (System.getProperty("app.server.url") == null) System.setProperty("app.server.url", "http://127.0.0.1:9/")
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        // A fresh process has no androidx.startup state: forget the previous test's initializers.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach { providerInfo ->
            val provider = Class.forName(providerInfo.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, providerInfo)
        }
        super.onCreate()
    }
}
