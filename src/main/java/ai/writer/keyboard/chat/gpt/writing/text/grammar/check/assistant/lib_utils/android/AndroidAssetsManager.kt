/*
 * Lists the entries under an asset path and turns a null result into an empty list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android

import android.content.res.AssetManager

fun AssetManager.listAssets(path: String): List<String> {
    return list(path)?.toList() ?: emptyList()
}
