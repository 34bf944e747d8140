package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners

/**
 * Adds a generate action on top of all container callbacks.
 */
interface OnOpenAiGenerateContainerListener : OnOpenAiContainerListener {
    /**
     * Called when generate button is clicked.
     */
    fun onGenerate()
}
