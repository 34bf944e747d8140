/*
 * Holds one variant 002 onboarding item as a drawable resource id.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002

import androidx.annotation.DrawableRes

data class OnBoarding002ItemUi(@DrawableRes val imageId: Int)
