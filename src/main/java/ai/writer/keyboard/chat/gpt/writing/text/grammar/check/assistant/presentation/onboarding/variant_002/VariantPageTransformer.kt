/*
 * Slides and fades ViewPager2 onboarding pages so that neighbouring pages peek in and fade toward
 * the edges.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.dpToPx

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue

// Every onboarding variant uses the same transform; only the owning screen differs.
class VariantPageTransformer(val variant: Int) : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val margin = 15.dpToPx() * 2
        // The shift is 70dp per page of position (40dp plus two 15dp margins) against the scroll
        // direction, so position 1 moves 70dp left.
        val offset = -(40.dpToPx() + margin) * position
        when {
            position < -1 -> view.translationX = -offset
            position <= 1 -> {
                val absPos = (position - 0.15f).absoluteValue
                // Opacity peaks at position 0.15: position 0 gives 0.85, and position 1 gives
                // 0.15, which is raised to the 0.5 floor.
                val alpha = (1 - absPos).coerceAtLeast(0.5f)
                view.translationX = offset
                view.alpha = alpha
            }
            else -> {
                // Pages more than one step to the right are hidden.
                view.alpha = 0f
                view.translationX = offset
            }
        }
    }
}
