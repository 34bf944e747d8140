/*
 * Decides whether an in-app review prompt is due for a placement, and starts the Play review flow.
 * shouldShowReview compares stored usage counters with thresholds read from the config manager,
 * and turns a placement off once its requested flag is set. requestReview asks the ReviewManager
 * for a review flow and passes the task's completion to a ReviewFlowListener, together with this
 * manager, the activity and both callbacks.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview

import android.app.Activity
import app.review.ReviewFlowListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.config.InAppReviewConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey
import com.google.android.play.core.review.ReviewManager

class InAppReviewManager(
  val reviewManager: ReviewManager,
  val inAppReviewConfigAdapter: InAppReviewConfigAdapter,
  val chatsPreferencesStorage: ChatsPreferencesStorage,
  val appPreferencesStorage: AppPreferencesStorage
) {

  fun requestReview(activity: Activity, successCallback: () -> Unit, failureCallback: (Exception) -> Unit) {
    // requestReviewFlow returns a Play Core task, so this method returns without waiting, and the
    // outcome is handled by the listener once the task completes.
    reviewManager.requestReviewFlow()
      .addOnCompleteListener(
        ReviewFlowListener(
          this,
          activity,
          failureCallback,
          successCallback
        )
      )
  }

  /**
   * CHAT_SESSION and CHAT_REQUEST share the inappReviewChatRequested flag, so once it is set both
   * chat placements return false. Every threshold uses >=, so with a configured count of 3, the
   * third apply click already qualifies.
   */
  fun shouldShowReview(placement: RatePlacement): Boolean = with(inAppReviewConfigAdapter.configManager) {
    when (placement) {
      RatePlacement.KEYBOARD ->
        appPreferencesStorage.inappReviewKeyboardRequested.not()
            && appPreferencesStorage.imeApplyButtonClickCount >= getInt(ConfigKey.KEYBOARD_REVIEW_APPLY_COUNT)

      RatePlacement.CHAT_SESSION ->
        appPreferencesStorage.inappReviewChatRequested.not()
            && chatsPreferencesStorage.chatSession >= getInt(ConfigKey.REVIEW_AFTER_N_SESSIONS)

      RatePlacement.CHAT_REQUEST ->
        appPreferencesStorage.inappReviewChatRequested.not()
            && chatsPreferencesStorage.successRequests >= getInt(ConfigKey.REVIEW_AFTER_N_CHATS)
    }
  }
}
