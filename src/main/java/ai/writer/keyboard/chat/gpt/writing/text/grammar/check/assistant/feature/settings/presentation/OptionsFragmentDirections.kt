/*
 * Supplies the navigation actions that leave the options screen. Each factory wraps a fixed action
 * id with no arguments, so callers can hand the result straight to navigation.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class OptionsFragmentDirections private constructor() {
  companion object {
    fun actionNavOptionsToThemesGallery(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_options_to_themes_gallery)

    fun actionNavOptionsToLatinLayout(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_options_to_latin_layout)
  }
}
