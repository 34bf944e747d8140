package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004

import androidx.annotation.DrawableRes

/**
 * imageRes must be a drawable resource id, and lint flags callers that pass any other int.
 */
data class OnBoarding004ItemUi(
    @DrawableRes val imageRes: Int
)
