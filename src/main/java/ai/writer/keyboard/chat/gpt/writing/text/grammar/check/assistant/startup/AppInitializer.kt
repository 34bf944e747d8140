/*
 * Starts Koin from androidx.startup, passing 0 to KoinStarter when the running process name equals
 * the package name and 1 otherwise, and returns the started KoinApplication.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.startup

import app.koin2.KoinStarter
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

class AppInitializer : Initializer<KoinApplication> {
    override fun create(context: Context): KoinApplication {
        // main process and secondary processes get different Koin setups
        return if (context.applicationContext.packageName == Application.getProcessName()) {
            startKoin(
                KoinStarter(context, 0)
            )
        } else {
            startKoin(
                KoinStarter(context, 1)
            )
        }
    }

    /**
     * An empty list means androidx.startup runs no other initializer before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
