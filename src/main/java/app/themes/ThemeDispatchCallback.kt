/*
 * Runs one of ten actions chosen by kind when invoked with no arguments: reading a keyboard theme
 * from assets, flattening spelling suggestions, closing one of three AI hint views, passing an
 * intent to the main activity, or building serialization descriptors and name tables. first and
 * second hold each branch's inputs and are cast only on use, so they must suit the kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.themes

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.SwitchingFunction1
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.listAssets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import android.content.Intent
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.internal.deserializationNamesMap
import java.nio.charset.Charset

class ThemeDispatchCallback(val first: Any?, val kind: Int, val second: Any?) : () -> Any? {

    /**
     * Stores name as first and the serializer as second, matching the casts in kind 6.
     */
    constructor(serializer: EnumSerializer<*>, name: String) : this(name, 6, serializer)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val name = first as String
                val subFolder = "keyboards/themes/$name"
                val ds = second as ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl.KeyboardThemeDataSourceImpl
                val ctx = ds.context
                val files = ctx.assets.listAssets(subFolder)
                // These checks are exact element matches, so a folder that lists only other names
                // gives null. An empty listing still opens info.json before the preview lookup
                // ends in null.
                if (files.isEmpty() || "info.json" in files || "preview" in files || "resources" in files) {
                    val jsonPath = "$subFolder/info.json"
                    val jsonStr = ctx.assets.open(jsonPath).use { s ->
                        val buffer = ByteArray(s.available())
                        s.read(buffer)
                        String(buffer, Charset.forName("UTF-8"))
                    }
                    // Preview and background are found by substring, so preview.webp matches; if
                    // either is absent, the result is null even though info.json was read.
                    val previewFile = files.firstOrNull { "preview" in it } ?: return null
                    val bgFile = ctx.assets.listAssets("$subFolder/resources").firstOrNull { "backgroundImage" in it } ?: return null
                    // For name dark with preview.webp and backgroundImage.png, this gives
                    // /android_asset/keyboards/themes/dark/, then .../dark/preview.webp and
                    // .../dark/resources/backgroundImage.png, plus the JSON text and name.
                    KeyboardThemeDto(name, "/android_asset/$subFolder/", "/android_asset/$subFolder/$previewFile", "/android_asset/$subFolder/resources/$bgFile", jsonStr, name)
                } else {
                    null
                }
            }
            1 -> {
                val spellingInfo = first as android.view.textservice.SentenceSuggestionsInfo
                val wordsList = second as java.util.ArrayList<String>
                // Appends every suggestion of every entry in order and returns Unit; entries with
                // 2 and 1 suggestions add 3 strings to wordsList.
                for (k in 0 until spellingInfo.suggestionsCount) {
                    val info = spellingInfo.getSuggestionsInfoAt(k)
                    for (s in 0 until info.suggestionsCount) {
                        wordsList.add(info.getSuggestionAt(s))
                    }
                }
            }
            2 -> {
                val controller = first as ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIHintsUiController
                // Kinds 2, 3 and 4 differ only in the flag they set. The layout is removed from
                // inputView, if any, before the reference is cleared, and afterClose runs last.
                controller.inputView?.removeView(controller.lifecycleLayout)
                val storage = controller.preferencesStorage
                storage.aiReplyHintShowed = true
                controller.lifecycleLayout = null
                val afterClose = second as () -> Any?
                afterClose.invoke()
                Unit
            }
            3 -> {
                val controller = first as ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIHintsUiController
                controller.inputView?.removeView(controller.lifecycleLayout)
                val storage = controller.preferencesStorage
                storage.aiTuneHintShowed = true
                controller.lifecycleLayout = null
                val afterClose = second as () -> Any?
                afterClose.invoke()
                Unit
            }
            4 -> {
                val controller = first as ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIHintsUiController
                controller.inputView?.removeView(controller.lifecycleLayout)
                val storage = controller.preferencesStorage
                storage.aiWriteHintShowed = true
                controller.lifecycleLayout = null
                val afterClose = second as () -> Any?
                afterClose.invoke()
                Unit
            }
            5 -> {
                (first as MainActivity).getIntentHandler().handleIntent(second as Intent)
            }
            6 -> {
                // Uses the overridden descriptor if present; otherwise it builds an EnumDescriptor
                // named by first, with one non-optional element per constant, so RED and BLUE give
                // elements RED and BLUE. It is not stored, so each call builds it anew.
                var descriptor = (second as kotlinx.serialization.internal.EnumSerializer<*>).overriddenDescriptor
                if (descriptor == null) {
                    val values = (second as kotlinx.serialization.internal.EnumSerializer<*>).values
                    descriptor = kotlinx.serialization.internal.EnumDescriptor(first as String, values.size)
                    for (value in values) {
                        descriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }
            7 -> {
                // Builds an OBJECT descriptor named by first with no type parameters, handing its
                // builder to SwitchingFunction1 with 21 and the serializer.
                buildSerialDescriptor(first as String, StructureKind.OBJECT, *emptyArray<SerialDescriptor>(), builder = { SwitchingFunction1(21, second as ObjectSerializer<*>)(this) })
            }
            // Kind 8 returns the Json instance's deserialization names map for the descriptor. Any
            // other kind returns one name per element index, as the naming strategy gives it, so
            // three elements yield three names.
            8 -> (second as kotlinx.serialization.json.Json).deserializationNamesMap(first as kotlinx.serialization.descriptors.SerialDescriptor)
            else -> (first as kotlinx.serialization.descriptors.SerialDescriptor).let { d -> Array(d.elementsCount) { i -> (second as kotlinx.serialization.json.JsonNamingStrategy).serialNameForJson(d, i, d.getElementName(i)) } }
        }
    }
}
