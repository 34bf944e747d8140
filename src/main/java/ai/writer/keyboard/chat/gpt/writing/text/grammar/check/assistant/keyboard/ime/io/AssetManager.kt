package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io

import android.content.Context

/**
 * Reads the keyboard's files (layouts, theme) from the app assets.
 */
class AssetManager(private val context: Context) {
    fun readAsset(ref: WritelyRef): Result<String> = runCatching {
        context.assets.open(ref.path).bufferedReader().use { it.readText() }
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
