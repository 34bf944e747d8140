/*
 * Shows an option with a primary and a secondary label, both set from XML attributes during init.
 * Afterwards only the primary label is exposed, through optionValueText, which reads and writes
 * the TextView directly instead of keeping its own copy.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.databinding.ViewLatinLayoutOptionBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class LatinLayoutOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    private val binding: ViewLatinLayoutOptionBinding = ViewLatinLayoutOptionBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
    )

    var optionValueText: String
        get() = binding.optionText.text.toString()
        set(value) {
            binding.optionText.setText(value)
        }

    init {
        context.obtainStyledAttributes(
            /* set = */ attrs,
            /* attrs = */ R.styleable.LatinLayoutOptionView,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ 0,
        ).apply {
            // Index 0 fills the primary label and index 1 the secondary label; an absent attribute
            // leaves that label empty.
            binding.optionText.text = getString(/* index = */ 0)
            binding.optionSecondaryText.text = getString(/* index = */ 1)
            recycle()
        }
    }
}
