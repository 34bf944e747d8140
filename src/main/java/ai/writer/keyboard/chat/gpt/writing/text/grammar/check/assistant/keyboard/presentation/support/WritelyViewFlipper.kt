package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.support

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * Switches between the keyboard's panels.
 */
class WritelyViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewFlipper(context, attrs)
