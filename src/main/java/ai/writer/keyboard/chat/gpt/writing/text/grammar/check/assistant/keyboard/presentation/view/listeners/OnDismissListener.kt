package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners

/**
 * Base for the prompt and container listeners, which inherit onDismiss.
 */
interface OnDismissListener {
    /**
     * Called when the view is requested to dismiss.
     */
    fun onDismiss()
}
