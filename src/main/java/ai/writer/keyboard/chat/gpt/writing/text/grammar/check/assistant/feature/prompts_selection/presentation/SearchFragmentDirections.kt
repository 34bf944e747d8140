/*
 * Builds the navigation action from search to chat, carrying a single Prompt under the argument
 * key "prompt". The outer constructor is private, so the companion factory is the way to obtain
 * one. When the action is performed, the navigation library reads actionId and arguments.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

class SearchFragmentDirections private constructor() {

    data class NavigateToChat(
        val prompt: Prompt
    ) : NavDirections {
        /**
         * This is a fixed action id, the same for every NavigateToChat.
         */
        override val actionId: Int
            get() = R.id.navigate_to_chat

        /**
         * The suppression covers casts that the compiler cannot prove, and only the branch
         * matching Prompt's real type runs.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check uses the class, not the instance, and Parcelable is tried first, so a
                // Prompt implementing both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Prompt::class.java)) {
                    result.putParcelable("prompt", this.prompt as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Prompt::class.java)) {
                    result.putSerializable("prompt", this.prompt as Serializable)
                } else {
                    // Reached only if Prompt implements neither interface, and then every read of
                    // arguments fails.
                    throw UnsupportedOperationException(
                        Prompt::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A new Bundle is built on each access, so separate callers never share one.
                return result
            }
    }

    companion object {
        /**
         * Declared as NavDirections, so callers see only the interface and not the data class.
         */
        fun navigateToChat(prompt: Prompt): NavDirections = NavigateToChat(prompt)
    }
}
