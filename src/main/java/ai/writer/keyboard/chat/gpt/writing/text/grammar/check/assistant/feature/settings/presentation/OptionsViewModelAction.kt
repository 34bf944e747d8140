/*
 * Holds view model callbacks picked by kind. Kind 0 copies an installation token to the clipboard
 * and posts a toast event. Any other kind folds a chosen Latin layout's name into the view state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.copyToClipboard
import com.google.firebase.installations.InstallationTokenResult

// Handles one of several view model callbacks, selected by kind
internal class OptionsViewModelAction(
  private val kind: Int,
  private val target: Any,
) : (Any) -> Any {
  /**
   * The type of target changes with kind: it is the view model for kind 0 and a
   * KeyboardLatinLayout for any other kind.
   */
  public override fun invoke(value: Any): Any = when (kind) {
    0 -> {
      value as InstallationTokenResult
      val viewModel = target as OptionsViewModel
      val context = viewModel.application.applicationContext
      val token = value.token
      copyToClipboard(context, "Firebase token", token)
      viewModel.post(OptionsViewModel.Event.ShowToastEvent("Token copied"))
      // Returns Unit because the token path produces no new value.
      Unit
    }

    else -> {
      val state = value as OptionsViewModel.ViewState
      state.copy(currentLatinLayoutType = (target as KeyboardLatinLayout).latinLayoutName)
    }
  }
}
