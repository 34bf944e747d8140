/*
 * Builds the navigation action for the global on-boarding HTML banner destination. Its argument
 * bundle carries a source key that is always null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppPlacementData
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

public class FeatureHtmlBannerScreenNavigationGraphDirections private constructor() {
  public class ActionGlobalOnBoardingHtmlBanner : NavDirections {
    public override val actionId: Int = R.id.action_global_on_boarding_html_banner

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs each time arguments is read. AppPlacementData is a Parcelable enum, so
        // the first branch stores a null Parcelable under "source".
        if (Parcelable::class.java.isAssignableFrom(AppPlacementData::class.java)) {
          result.putParcelable("source", null)
        } else if (Serializable::class.java.isAssignableFrom(AppPlacementData::class.java)) {
          result.putSerializable("source", null)
        }
        return result
      }

    // The source argument is always null, so every instance is equal
    public override fun equals(other: Any?): Boolean =
        this === other || other is ActionGlobalOnBoardingHtmlBanner

    /**
     * A constant hash agrees with equals, which treats all instances as equal.
     */
    public override fun hashCode(): Int = 0

    public override fun toString(): String = "ActionGlobalOnBoardingHtmlBanner(source=null)"
  }

  public companion object
}
