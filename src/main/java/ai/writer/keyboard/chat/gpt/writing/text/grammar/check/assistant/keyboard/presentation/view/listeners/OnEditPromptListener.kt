package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.AiFeature

/**
 * Implementers handle both feature selection and the inherited dismissal callback.
 */
interface OnEditPromptListener : OnDismissListener {
    /**
     * Called when an AI feature is selected.
     * @param feature selected feature
     */
    fun onFeatureSelected(feature: AiFeature)
}
