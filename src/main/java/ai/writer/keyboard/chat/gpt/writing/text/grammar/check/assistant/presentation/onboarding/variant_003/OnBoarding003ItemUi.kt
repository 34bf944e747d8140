/*
 * Holds the drawable resource id for one variant-003 onboarding page.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

import androidx.annotation.DrawableRes

data class OnBoarding003ItemUi(@DrawableRes val imageId: Int)
