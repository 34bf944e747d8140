package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import android.os.Bundle

import androidx.navigation.NavDirections

class ChatFragmentDirections {

  public data class NavigateToBanner(
      public val source: String? = null
  ) : NavDirections {
    /**
     * Always 0 for this direction.
     */
    override val actionId: Int = 0

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The "source" key is always written, even when source is null.
        result.putString("source", this.source)
        return result
      }

    /**
     * Two instances are equal when their source values match.
     */
    override fun equals(other: Any?): Boolean { if (this === other) return true
        if (other !is NavigateToBanner) return false
        if (source != other.source) return false

        return true
     }

    override fun hashCode(): Int { throw NullPointerException()
     }

    override fun toString(): String {
      return "NavigateToBanner(source=$source)"
    }
  }

  companion object
}
