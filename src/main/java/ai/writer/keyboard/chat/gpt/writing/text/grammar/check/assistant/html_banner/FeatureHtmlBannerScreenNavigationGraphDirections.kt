/*
 * Builds the global navigation action that opens the HTML banner screen with an optional source
 * string. The outer class has only a private constructor and an empty companion, so callers create
 * ActionGlobalHtmlBanner directly and use it as NavDirections.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner

import android.os.Bundle
import androidx.navigation.NavDirections

public class FeatureHtmlBannerScreenNavigationGraphDirections private constructor() {
  public class ActionGlobalHtmlBanner(
    public val source: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_html_banner

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null source still puts the "source" key into the Bundle, mapped to null.
        result.putString("source", this.source)
        return result
      }

    /**
     * Equality and hashCode depend on source alone, because actionId is the same for every
     * instance.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionGlobalHtmlBanner

      if (source != other.source) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = 1
      result = 31 * result + (source?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "ActionGlobalHtmlBanner(source=$source)"
  }

  public companion object
}
