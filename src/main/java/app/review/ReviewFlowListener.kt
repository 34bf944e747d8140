package app.review

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * Gets the result of requestReviewFlow: on success it launches the review flow on the activity and
 * calls onComplete when that flow ends; a failed request goes to onError.
 */
class ReviewFlowListener(
    private val manager: InAppReviewManager,
    private val activity: Activity,
    private val onError: (Exception) -> Unit,
    private val onComplete: () -> Unit,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            manager.reviewManager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { onComplete() }
        } else {
            onError(task.exception ?: IllegalStateException("Review flow request failed"))
        }
    }
}
