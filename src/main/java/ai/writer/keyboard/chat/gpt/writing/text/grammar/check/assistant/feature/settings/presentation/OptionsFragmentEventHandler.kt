/*
 * Applies view model output to the options screen. A handler is built with a kind, and invoke
 * casts its value to the type that kind expects. Kinds 0 to 3 push state values into view
 * bindings: the layout name text and several visibility toggles. Any other kind treats the value
 * as a one-shot Event and opens an external app, a navigation action, a share chooser, a toast, a
 * dialog or a consent call. The bindings are read with !!, so the handler must only run while the
 * fragment's views are bound.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.AppSession
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.OptionsViewModel.Event
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.navigateToDirections
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.showToast
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat

// Handles one of several option screen callbacks, selected by kind
internal class OptionsFragmentEventHandler(
  private val fragment: OptionsFragment,
  private val kind: Int,
) : (Any) -> Unit {
  /**
   * A value of the wrong type for the kind throws ClassCastException, because every branch casts
   * without checking.
   */
  public override fun invoke(value: Any): Unit {
    when (kind) {
      0 -> {
        val binding = fragment.keyboardsBinding!!
        binding.latinLayoutOption.optionValueText = value as String
      }
      1 -> {
        fragment.developSettingsBinding!!.let { binding ->
          val isVisible = if (value as Boolean) View.VISIBLE else View.GONE
          binding.tvDevelopSettingsHeader.visibility = isVisible
          binding.cardView.visibility = isVisible
        }
      }
      2 -> {
        fragment.otherSettingsBinding!!.let { binding ->
          binding.secondOption.visibility = if (value as Boolean) View.VISIBLE else View.GONE
        }
      }
      3 -> {
        fragment.developSettingsBinding!!.let { binding ->
          binding.eighthOption.visibility = if (value as Boolean) View.VISIBLE else View.GONE
        }
      }
      else -> when (val event = value as Event) {
        is Event.OpenRateUsEvent -> {
          try {
            val playMarketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(event.licensingUrl))
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (fragment.requireContext() !is Activity) {
              playMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            fragment.requireContext().startActivity(playMarketIntent)
          } catch (e: Exception) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.label_app_page_not_found), Toast.LENGTH_SHORT).show()
          }
        }
        is Event.OpenKeyboardGalleryThemesEvent -> fragment.navigateToDirections(OptionsFragmentDirections.actionNavOptionsToThemesGallery())
        is Event.OpenLatinLayoutEvent -> fragment.navigateToDirections(OptionsFragmentDirections.actionNavOptionsToLatinLayout())
        is Event.OpenWebBrowserEvent -> {
          val webIntent = Intent(Intent.ACTION_VIEW, event.uri)
          // Lets the receiving app read the uri when it is a content uri.
          webIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          try {
            fragment.startActivity(webIntent)
          } catch (e: ActivityNotFoundException) {
            // No installed app can open this link.
          }
        }
        is Event.StartShareEvent -> ShareCompat.IntentBuilder(fragment.requireActivity())
		    .setType("text/plain")
		    .setText(event.text)
		    .startChooser()
        is Event.ShowToastEvent -> fragment.showToast(event.message)

        is Event.ShowAiPresets -> {
          // The OK button has an empty listener, so tapping it only closes the dialog; a tap
          // outside also closes it.
          AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.default_ai_presets_test)
            .setMessage(event.jsonString)
            .setPositiveButton("OK") { dialog, which ->
            }
            .create()
            .also {
              it.setCanceledOnTouchOutside(true)
              it.show()
            }
        }

        is Event.ShowPurchasesInfo -> {
          // Uses the same dialog pattern as the presets view to show the purchase status text.
          AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.google_play_purchases_status)
            .setMessage(event.infoString)
            .setPositiveButton("OK") { dialog, which ->
            }
            .create()
            .also {
              it.setCanceledOnTouchOutside(true)
              it.show()
            }
        }

        is Event.RevokeSubscription -> {
          // Only shows a confirmation toast; nothing is cleared in this branch.
          fragment.showToast("Subscriptions were cleared!")
        }

        is Event.ShowPrivacyOptionsForm -> {
          (fragment.requireActivity() as? AppSession)?.showPrivacyOptionsForm()
        }

        is Event.ResetConsent -> {
          (fragment.requireActivity() as? AppSession)?.resetConsent()
        }
      }
    }
  }
}
