package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004

import androidx.annotation.DrawableRes

/**
 * imageId must be a drawable resource id, and lint flags callers that pass any other int.
 */
internal data class OnBoarding004ItemUi(
    @DrawableRes val imageId: Int
)
