package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.listAssets
import android.content.res.AssetManager
import com.google.gson.Gson

/**
 * One folder keyboards/themes/<name> (info.json, preview*, resources/backgroundImage*) into a
 * theme row; the folder name is both id and name.
 */
class KeyboardThemeAssetsConverter {

    fun convert(gson: Gson, assets: AssetManager, name: String): KeyboardThemeDto? {
        val subFolder = "keyboards/themes/$name"
        val files = assets.listAssets(subFolder)
        if (files.isNotEmpty() && "info.json" !in files && "preview" !in files && "resources" !in files) return null
        // AssetManager.open throws if info.json is absent.
        val json = assets.open("$subFolder/info.json").use { it.readBytes().toString(Charsets.UTF_8) }
        val previewFile = files.firstOrNull { "preview" in it } ?: return null
        val bgFile = assets.listAssets("$subFolder/resources").firstOrNull { "backgroundImage" in it } ?: return null
        return KeyboardThemeDto(
            name,
            "/android_asset/$subFolder/",
            "/android_asset/$subFolder/$previewFile",
            "/android_asset/$subFolder/resources/$bgFile",
            json,
            name,
        )
    }
}
