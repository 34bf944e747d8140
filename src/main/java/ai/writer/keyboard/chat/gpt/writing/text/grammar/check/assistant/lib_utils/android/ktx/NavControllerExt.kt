/*
 * Wraps navigate so that a bad destination or action id is logged instead of crashing.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import timber.log.Timber

fun NavController.navigateSafe(
        @IdRes resId: Int,
        args: Bundle? = null,
        options: NavOptions? = null,
) {
    // Only IllegalArgumentException is caught; other exceptions still propagate.
    try {
        navigate(resId = resId, args = args, navOptions = options)
    } catch (e: IllegalArgumentException) {
        Timber.d("navigateSafe failed: $e")
        e.printStackTrace()
    }
}
