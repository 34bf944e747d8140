package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model.KeyboardThemeUi

/**
 * Mode 0 puts the collected list into the theme gallery state;
 * any other mode appends each received string to the list.
 */
class ListCollector(
    private val collected: ArrayList<Any?>,
    private val mode: Int,
) : (Any?) -> Any? {

        @Suppress("UNCHECKED_CAST")
        override fun invoke(value: Any?): Any? {
            return when (mode) {
                // Hands over the list built up so far by earlier calls in the other mode.
                0 -> (value as KeyboardThemeGalleryViewModel.ViewState).copy(items = collected as List<KeyboardThemeUi>)
                else -> {
                    // A non-String value, null included, fails the cast and throws, so only
                    // strings are collected.
                    collected.add(value as String)
                    // Unit is returned so this branch still yields a value for the Any? result.
                    Unit
                }
            }
        }
    }
