/*
 * Initializes the default FirebaseApp through androidx.startup using options read from app
 * resources, and stops startup with an exception when those options are absent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.startup

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

class FirebaseAppInitializer : Initializer<FirebaseApp> {
    override fun create(context: Context): FirebaseApp {
        // fromResource returns null when the Firebase resource values are missing.
        val options = FirebaseOptions.fromResource(context)
            ?: throw Exception("cannot get firebase options from resource")
        return FirebaseApp.initializeApp(context, options)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No dependencies are declared, so this initializer is not ordered relative to
        // AppInitializer.
        return emptyList()
    }
}
