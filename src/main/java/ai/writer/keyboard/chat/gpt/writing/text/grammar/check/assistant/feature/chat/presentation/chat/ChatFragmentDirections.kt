/*
 * Builds the navigation requests that leave the chat graph: one to the banner destination carrying
 * an optional source string, and one to the settings graph with no arguments.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.R

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ChatFragmentDirections {

  public data class NavigateToBanner(
      public val source: String? = null
  ) : NavDirections {
    /**
     * The action id is fixed, so only the source differs between instances.
     */
    override val actionId: Int = R.id.navigate_to_banner

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null source is still written, so the "source" key is always present in the bundle.
        result.putString("source", this.source)
        return result
      }

    /**
     * Equality and the hash depend on source alone, since actionId is the same for every instance.
     */
    override fun equals(other: Any?): Boolean { if (this === other) return true
        if (other !is NavigateToBanner) return false
        if (source != other.source) return false

        return true
     }

    override fun hashCode(): Int = source?.hashCode() ?: 0

    override fun toString(): String {
      return "NavigateToBanner(source=$source)"
    }
  }

  companion object {
    fun actionNavGraphChatToNavGraphSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_graph_chat_to_nav_graph_settings)
  }
}
