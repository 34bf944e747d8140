/*
 * Lets a screen be asked to leave a placement flow and be told whether the flow succeeded.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppPlacementData

interface NavigateCallback {
    fun navigateBack(data: AppPlacementData, isSuccess: Boolean)
}
