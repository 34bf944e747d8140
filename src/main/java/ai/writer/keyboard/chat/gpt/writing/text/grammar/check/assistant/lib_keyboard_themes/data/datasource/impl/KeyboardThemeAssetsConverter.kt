package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.listAssets

import android.content.res.AssetManager

import com.google.gson.Gson

/**
 * Reads the theme in assets/keyboards/themes/<name>: its info.json (kept as text), a preview*
 * file and a resources/backgroundImage* file; null when the preview or background is missing
 * (the logic of app/themes/ThemeDispatchCallback kind 0).
 */
class KeyboardThemeAssetsConverter {
    fun convert(gson: Gson, assets: AssetManager, name: String): KeyboardThemeDto? {
        val subFolder = "keyboards/themes/$name"
        val files = assets.listAssets(subFolder)
        if (files.isNotEmpty() && "info.json" !in files && "preview" !in files && "resources" !in files) return null
        val json = assets.open("$subFolder/info.json").use { it.readBytes().toString(Charsets.UTF_8) }
        val previewFile = files.firstOrNull { "preview" in it } ?: return null
        val backgroundFile = assets.listAssets("$subFolder/resources").firstOrNull { "backgroundImage" in it } ?: return null
        return KeyboardThemeDto(
            name,
            "/android_asset/$subFolder/",
            "/android_asset/$subFolder/$previewFile",
            "/android_asset/$subFolder/resources/$backgroundFile",
            json,
            name,
        )
    }
}
