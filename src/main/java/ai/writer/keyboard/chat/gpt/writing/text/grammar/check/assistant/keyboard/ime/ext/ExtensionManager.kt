package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.ext

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.AssetManager

import android.content.Context

/**
 * Holds the keyboard's extensions; the built-in layouts are read by LayoutManager directly.
 */
class ExtensionManager(
    private val context: Context,
    private val assetManager: AssetManager,
)
