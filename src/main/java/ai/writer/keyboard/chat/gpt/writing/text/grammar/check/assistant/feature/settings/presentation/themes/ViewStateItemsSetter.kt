package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model.KeyboardThemeUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.openai.OpenAIPromptUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiPresenter

/**
 * Replaces the item list of a view state: mode 0 targets the theme gallery state,
 * any other mode targets the OpenAI presenter state.
 */
class ViewStateItemsSetter(
    private val mode: Int,
    private val items: List<*>,
) : (Any?) -> Any? {
        /**
         * The cast must match the mode. A state of the other type throws ClassCastException
         * instead of being passed through.
         */
        @Suppress("UNCHECKED_CAST")
        override fun invoke(state: Any?): Any? = when (mode) {
            0 -> (state as KeyboardThemeGalleryViewModel.ViewState).copy(items = items as List<KeyboardThemeUi>)
            else -> (state as OpenAiPresenter.ViewState).copy(openAIPromptItems = items as List<OpenAIPromptUi>, selectedAiTunePosition = 0)
        }
    }
