package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io

import android.content.Context
import java.io.File

/**
 * Reads the keyboard's files (layouts, theme) from the app assets, or from filesDir where the app wrote them.
 */
class AssetManager(private val context: Context) {
    fun readAsset(ref: WritelyRef): Result<String> = runCatching {
        // The app's own copy under filesDir (the selected theme's theme.json) comes before the bundled one.
        val written = File(context.filesDir, ref.path)
        if (written.exists()) written.readText() else context.assets.open(ref.path).bufferedReader().use { it.readText() }
    }
}

/**
 * Names a keyboard file by where it lives and its path there.
 */
class WritelyRef private constructor(val scheme: String, val path: String) {
    override fun toString(): String = "$scheme:/$path"

    companion object {
        fun assets(path: String) = WritelyRef("assets", path)
    }
}
