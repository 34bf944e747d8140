/*
 * Declares the navigation the keyboard needs: opening a banner for a placement, the review prompt
 * and the settings, each from a given Context. navigateToSettings requires the keyboard's themed
 * context, and setPackageName passes in a package name for implementations to use.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper

import android.content.Context

/**
 * Opens parts of the app from the keyboard.
 */
interface KeyboardNavigator {
    fun navigateToBanner(context: Context, placement: BannerPlacement)
    fun navigateToReviewPrompt(context: Context)
    fun navigateToSettings(context: KeyboardContextThemeWrapper)
    fun setPackageName(packageName: String)
}
