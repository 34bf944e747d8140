/*
 * Builds the navigation action that opens the chat screen with an optional Prompt. arguments puts
 * the prompt into a new Bundle under the key "prompt". It uses putParcelable or putSerializable
 * depending on which interface Prompt implements, and leaves the bundle empty if it implements
 * neither.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

class PromptsFragmentDirections private constructor() {
  companion object {
    fun navigateToChat(prompt: Prompt? = null): NavDirections = NavigateToChat(prompt)
  }

  data class NavigateToChat(
    val prompt: Prompt? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigate_to_chat_screen

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is made on the Prompt class, not the instance, so every call takes the same
        // branch, and a null prompt is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(Prompt::class.java)) {
          result.putParcelable("prompt", this.prompt as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Prompt::class.java)) {
          result.putSerializable("prompt", this.prompt as Serializable?)
        }
        return result
      }
  }
}
