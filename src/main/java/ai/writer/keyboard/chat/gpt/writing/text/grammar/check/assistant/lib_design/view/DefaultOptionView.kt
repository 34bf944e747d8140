/*
 * Shows a single option label read from the XML attribute at index 0. The binding lives only
 * inside init, so this class offers no way to change the label afterwards.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.databinding.ViewDefaultOptionBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class DefaultOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    init {
        val binding = ViewDefaultOptionBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ this,
        )
        context.obtainStyledAttributes(
            /* set = */ attrs,
            /* attrs = */ R.styleable.DefaultOptionView,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ 0,
        ).apply {
            // A missing attribute yields null, which the TextView shows as empty text.
            binding.optionText.text = getString(/* index = */ 0)
            recycle()
        }
    }
}
