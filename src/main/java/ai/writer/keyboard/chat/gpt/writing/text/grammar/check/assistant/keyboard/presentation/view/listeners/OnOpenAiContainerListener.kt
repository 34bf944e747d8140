package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners

/**
 * onClose is separate from the inherited onDismiss, so implementers must handle both.
 */
interface OnOpenAiContainerListener : OnDismissListener {
    /**
     * Called when close button is clicked.
     */
    fun onClose()

    /**
     * Called when retry button is clicked.
     */
    fun onRetry()

    /**
     * Called when prompt is submitted.
     * @param prompt prompt text
     */
    fun onPromptSubmitted(prompt: CharSequence)
}
