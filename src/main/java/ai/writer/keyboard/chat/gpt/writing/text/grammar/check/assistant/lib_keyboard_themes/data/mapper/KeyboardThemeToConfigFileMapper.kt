/*
 * Renders a KeyboardTheme as the JSON text of an IME theme file. Theme colors are inserted into a
 * fixed attribute template through Kotlin string templates, so each value lands verbatim between
 * quotes. Some pressed, active and popup colors go through normalizeHexColor first. An optional
 * shift-button block is built with kotlinx.serialization's buildJsonObject, with its image names
 * placed under the theme path, and is spliced into the attributes. The attributes are then wrapped
 * in an outer document carrying the theme's identity fields.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.mapper

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardTheme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.runCatchingOrDefault
import android.graphics.Color
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class KeyboardThemeToConfigFileMapper : DataMapper<KeyboardTheme, String> {

    override fun map(out: KeyboardTheme): String {
        // An empty name stays empty so no bare path is produced; otherwise the name is joined
        // under the theme path, so themePath themes/a and name bg.png give themes/a/bg.png.
        fun buildImageUrl(name: String) = if (name.isEmpty()) {
            ""
        } else {
            "${out.themePath}/$name"
        }

        // Null gives an empty string, and a seven-character value such as #1A2B3C is returned
        // without any parsing.
        fun String?.normalizeHexColor(): String {
            if (this == null) return ""

            // Any other length goes through Color.parseColor with the alpha byte masked off, so
            // #801A2B3C and red become #1A2B3C and #FF0000. If parsing fails, runCatchingOrDefault
            // gets the original text as its fallback.
            if (this.length != 7) {
                // Reduce the color to the #RRGGBB form, keeping the input if it cannot be parsed
                return runCatchingOrDefault("wrong hexColor $this", this) {
                    // Masking with 0xFFFFFF drops alpha and keeps the value between 0 and
                    // 0xFFFFFF, so %06X gives exactly six uppercase hex digits.
                    String.format("#%06X", 0xFFFFFF and Color.parseColor(this))
                }
            }
            return this
        }

        val config = out.config
        // The block is emitted only when shiftButton is non-null, and each key is added only when
        // its field is non-null, so absent fields are left out instead of being written as null.
        // The result begins with a comma so it can follow the thirdGroup entry directly. Without a
        // shift button the empty string keeps the template unchanged.
        val shiftButtonJson = config.shiftButton?.let { shiftButton ->
            val shiftData = buildJsonObject {
                shiftButton.backgroundImageName?.let {
                    put("backgroundImageName", buildImageUrl(it))
                }
                shiftButton.backgroundImageNameCaps?.let {
                    put("backgroundImageNameCaps", buildImageUrl(it))
                }
                shiftButton.iconName?.let {
                    put("iconName", buildImageUrl(it))
                }
                shiftButton.iconNameCaps?.let {
                    put("iconNameCaps", buildImageUrl(it))
                }
                shiftButton.iconNameHighlight?.let {
                    put("iconNameHighlight", buildImageUrl(it))
                }
                shiftButton.backgroundImageNameHighlight?.let {
                    put("backgroundImageNameHighlight", buildImageUrl(it))
                }
                shiftButton.backgroundImageNameCaps?.let {
                    put("backgroundImageNameCaps", buildImageUrl(it))
                }
                // Shift-button colors are written as given, without normalizeHexColor.
                shiftButton.popupTextColor?.let {
                    put("popupTextColor", it)
                }
                shiftButton.textColor?.let {
                    put("textColor", it)
                }
                shiftButton.textColorHighlight?.let {
                    put("textColorHighlight", it)
                }
            }
                .toString()
            ",\n                 \"shiftButton\":$shiftData\n                ".trimIndent()
        } ?: ""

        // Most colors come straight from the config, while pressed, active and popup colors are
        // partly normalized. colorPrimary, semiTransparentColor, glideTrail and the
        // extractEditLayout colors are fixed literals that do not depend on the theme. Entries
        // such as @window/textColor and @smartbarButton/background name other entries of this
        // template by group and key instead of giving a color. backgroundDrawable receives
        // backgroundPath as stored, unlike shift images, which are prefixed with themePath.
        val attributes = """ {
    "window": {
      "colorPrimary": "#1b73ea",
      "colorPrimaryDark": "#1858bb",
      "colorAccent": "#1b73ea",
      "navigationBarColor": "${config.secondGroupBackgroundColor}",
      "navigationBarLight": "true",
      "semiTransparentColor": "#20000000",
      "textColor": "${config.secondGroupTintColor}"
    },
    "keyboard": {
      "background": "${config.secondGroupBackgroundColor}",
      "backgroundDrawable" : "${out.backgroundPath}"
    },
    "key": {
      "background": "${config.keyboardButtonBackgroundColor}",
      "backgroundPressed": "${config.keyboardButtonBackgroundColor}",
      "foreground": "${config.tintColor}",
      "foregroundPressed": "${config.tintColor.normalizeHexColor()}",
      "showBorder": "false",
      "hint": "${config.tintColor}"
    },
    "key:action": {
      "background": "${config.extraKeyboardButtonBackgroundColor}",
      "backgroundPressed": "${config.extraKeyboardButtonBackgroundColor.normalizeHexColor()}",
      "foreground": "${config.accentColor}"
    },
    "key:language_switch": {
      "background": "${config.extraKeyboardButtonBackgroundColor}",
      "backgroundPressed": "${config.extraKeyboardButtonBackgroundColor.normalizeHexColor()}",
      "foreground": "${config.accentColor}",
      "foregroundPressed": "${config.accentColor.normalizeHexColor()}"
    },
    "key:enter": {
      "background": "${config.extraKeyboardButtonBackgroundColor}",
      "backgroundPressed": "${config.extraKeyboardButtonBackgroundColor.normalizeHexColor()}",
      "foreground": "${config.accentColor}",
      "foregroundPressed": "${config.accentColor.normalizeHexColor()}"
    },
    "key:shift:capslock": {
      "foreground": "${config.accentColor}",
      "foregroundPressed": "${config.accentColor.normalizeHexColor()}"
    },
    "popup": {
      "background": "${config.keyboardButtonBackgroundColor.normalizeHexColor()}",
      "backgroundActive": "${config.extraKeyboardButtonBackgroundColor.normalizeHexColor()}",
      "foreground": "${config.tintColor}",
      "foregroundActive": "${config.keyboardButtonBackgroundColor}"
    },
    "smartbar": {
      "background": "${config.secondGroupBackgroundColor}",
      "foreground": "${config.secondGroupTintColor}",
      "accent": "${config.secondGroupAccentColor}"
    },
    "smartbarButton": {
      "background": "${config.secondGroupAccentColor}",
      "foreground": "${config.secondGroupTintColor}"
    },
    "extractEditLayout": {
      "background": "#E8E8E8",
      "foreground": "@window/textColor",
      "foregroundAlt": "#8A8A8A"
    },
    "extractActionButton": {
      "background": "@smartbarButton/background",
      "foreground": "@smartbarButton/foreground"
    },
    "glideTrail": {"foreground":  "#204CAF50"},
    "unlockActionButton": {
      "background": "${config.unlockBackgroundColor}",
      "foreground": "${config.unlockTextColor}"
    }, 
    "firstGroup": {
      "background": "${config.firstGroupBackgroundColor}",
      "foreground": "${config.firstGroupTintColor}" 
    },
     "secondGroup": {
      "background": "${config.secondGroupBackgroundColor}",
      "foreground": "${config.secondGroupTintColor}",
      "accent": "${config.secondGroupAccentColor}"
    },
    "thirdGroup": {
      "background": "${config.thirdGroupBackgroundColor}",
      "foreground": "${config.thirdGroupTintColor}",
      "accent": "${config.thirdGroupAccentColor}"
    }
    $shiftButtonJson
  }
  """

        // The ${"$"} form emits a literal dollar sign, because a bare $type would be read as a
        // Kotlin template. The type string and label come from the theme name, and name comes from
        // the theme id. isNightTheme is always false, and authors is a fixed list.
        return """{
  "${"$"}type": "aiby.ime.theme.${out.name}",
  "name": "${out.id}",
  "label": "${out.name}",
  "authors": [ "Example Inc" ],
  "isNightTheme": false,
  "attributes": $attributes
  }
 """
    }
}
