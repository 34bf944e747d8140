/*
 * Prepares and applies keyboard themes. prepare seeds or clears the theme database, then
 * normalizes the theme id saved in preferences. It maps legacy ids to current ones and switches
 * the default theme between its day and night variants. selectTheme stores the chosen id, writes
 * that theme's mapped config string to a file under the app's files directory, and publishes the
 * id on selectedThemeFlow. The preference, the config file and the flow are the state shared by
 * these methods. Separately, loadThemeDrawables decodes a theme's background and button images
 * from assets into drawables.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemePreviewDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardTheme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardThemePreview
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.TypedValue
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class KeyboardThemeInteractor(
    private val context: Context,
    val dbDataSource: KeyboardThemeDbDataSource,
    private val dataSource: KeyboardThemeDataSource,
    private val preferencesStorage: AppPreferencesStorage,
    private val resourceProvider: ResourceProvider,
    private val themeMapper: DataMapper<KeyboardThemeDto, KeyboardTheme>,
    val previewMapper: DataMapper<KeyboardThemePreviewDto, KeyboardThemePreview>,
    private val configFileMapper: DataMapper<KeyboardTheme, String>,
) {

    /**
     * Directory that selectTheme writes the config file into; it is created on first use.
     */
    private val themeDir = File(context.filesDir, "ime/theme")
    /**
     * Starts with whatever id is stored when the interactor is built, which may still be a legacy
     * id until prepare runs. After that, selectTheme updates it only once the config file has been
     * written.
     */
    val selectedThemeFlow = MutableStateFlow(preferencesStorage.keyboardThemeId)

    fun getPreviews(
        previews: Flow<List<KeyboardThemePreviewDto>>,
    ): Flow<List<KeyboardThemePreview>> = PreviewsFlow(previews, this)

    /**
     * Returns null when the database holds no themes.
     */
    suspend fun getDefaultTheme(): KeyboardTheme? = dbDataSource.getFirstTheme()?.let(themeMapper::map)

    suspend fun getThemeById(
        themeId: String,
    ): KeyboardTheme? = dbDataSource.findTheme(themeId)?.let(themeMapper::map)

    /**
     * Keys are ASSET_PATH_PREFIX plus the asset path, in insertion order: background first, then
     * buttons in listing order. For example, theme "Keyboard2" yields the key
     * "/android_asset/keyboards/themes/Keyboard2/resources/backgroundImage.webp". Opening a
     * missing background asset throws.
     */
    fun loadThemeDrawables(
        themeId: String,
    ): LinkedHashMap<String, Drawable?> {
        val map = LinkedHashMap<String, Drawable?>()
        val assetManager = resourceProvider.resources.assets
        val basePath = "keyboards/themes/$themeId/resources/"
        val backgroundPath = basePath + "backgroundImage.webp"
        val basePathResources = basePath + "buttons_resources"
        // A missing button folder yields no button entries, not an error.
        val resourceNames = assetManager.list(basePathResources).orEmpty()
        map[ASSET_PATH_PREFIX + backgroundPath] = assetManager.open(backgroundPath).use { stream ->
            Drawable.createFromStream(stream, "backgroundImage.webp")
        }
        // The images are treated as 640 dpi sources and scaled to the screen density. For example,
        // a 128 px image becomes 64 px on a 320 dpi screen.
        val options = BitmapFactory.Options().apply {
            inScreenDensity =
                resourceProvider.resources.displayMetrics.densityDpi
            inTargetDensity =
                resourceProvider.resources.displayMetrics.densityDpi
            inDensity = 640
        }
        resourceNames.forEach { fileName ->
            val filePath = basePathResources + "/" + fileName
            // If a file can't be decoded, the result is null and the file gets no map entry.
            assetManager.open(filePath).use { stream ->
                BitmapFactory.decodeResourceStream(
                    context.resources,
                    TypedValue(),
                    stream,
                    Rect(),
                    options,
                )
            }?.let { bitmap ->
                map[ASSET_PATH_PREFIX + filePath] = bitmap.ninePatchChunk?.let { chunk ->
                    NinePatchDrawable(context.resources, bitmap, chunk, Rect(), fileName)
                } ?: BitmapDrawable(context.resources, bitmap)
            }
        }
        return map
    }

    /**
     * Clearing comes before the emptiness check, so a cleared database is always reseeded from
     * dataSource in the same call.
     */
    suspend fun prepare() {
        val shouldRecreate = preferencesStorage.themesMigrated.not()
        val isAllThemesAvailable = dbDataSource.hasDefaultTheme()
        // `!= true` treats a null answer as "default theme missing" and forces a clear.
        if (isAllThemesAvailable != true || shouldRecreate) {
            dbDataSource.clearThemes()
            preferencesStorage.themesMigrated = true
        }
        // A null answer skips seeding.
        if (dbDataSource.isEmpty() == true) {
            val themes = dataSource.loadThemes()
            dbDataSource.insertThemes(themes)
        }
        val themeId = preferencesStorage.keyboardThemeId
        val isNightMode = context.applicationContext.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // Among "Keyboard…" ids, only the default theme's two variants are corrected. For example,
        // "Keyboard0" in night mode is reselected as "Keyboard0night". Other ids are left as they
        // are, and their config file is not rewritten.
        if (themeId.startsWith("Keyboard")) {
            // Re-select the default theme when its variant doesn't match the current night mode
            val nightBadThemeId = isNightMode && themeId == "Keyboard0"
            val lightBadThemeId = isNightMode.not() && themeId == "Keyboard0night"
            if (nightBadThemeId || lightBadThemeId) selectTheme(themeId)
        } else {
            // Map legacy theme ids to the current ones
            val newThemeId = when (themeId) {
                // This branch always calls selectTheme, even for unmapped ids, so the config file
                // is rewritten. For example, "writely/Keyboard5" becomes "Keyboard2".
                DEFAULT_KEYBOARD_THEME -> "Keyboard0"
                "writely/Keyboard5" -> "Keyboard2"
                "writely/Keyboard4" -> "Keyboard3"
                "writely/Keyboard3" -> "Keyboard4"
                "writely/Keyboard2" -> "Keyboard1"
                "writely/Keyboard1" -> "Keyboard5"
                else -> themeId
            }
            selectTheme(newThemeId)
        }
    }

    /**
     * Any id starting with "Keyboard0" resolves to the variant that matches the current night
     * mode. The id is saved and emitted even when the database has no such theme; in that case no
     * file is written.
     */
    suspend fun selectTheme(
        themeId: String,
    ) {
        val finalThemeId = if (themeId.startsWith("Keyboard0")) {
            val isNightMode = context.applicationContext.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            if (isNightMode) "Keyboard0night" else "Keyboard0"
        } else {
            themeId
        }
        preferencesStorage.keyboardThemeId = finalThemeId
        getThemeById(finalThemeId)?.let(configFileMapper::map)?.let { configString ->
            if (themeDir.exists().not()) themeDir.mkdirs()
            File(themeDir, THEME_CONFIG_FILE).also { file ->
                if (file.exists()) file.delete()
                file.bufferedWriter().use { bufferedWriter -> bufferedWriter.write(configString) }
            }
        }
        // StateFlow skips values equal to the current one, so reselecting the same id does not
        // notify collectors again.
        selectedThemeFlow.emit(finalThemeId)
    }

    companion object {
        const val THEME_CONFIG_FILE = "theme.json"
        const val ASSET_PATH_PREFIX = "/android_asset/"
        const val DEFAULT_KEYBOARD_THEME = "DEFAULT_KEYBOARD_THEME"
        /**
         * PreviewsFlowCollector uses this id to hide the night variant from preview lists.
         */
        const val NIGHT_KEYBOARD_THEME = "Keyboard0night"
    }
}
