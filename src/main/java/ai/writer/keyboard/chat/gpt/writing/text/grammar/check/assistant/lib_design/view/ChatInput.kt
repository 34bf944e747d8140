/*
 * Combines an inflated text field and send button into one chat input view, set up from XML
 * attributes and then from code through its properties. The send button is enabled only while the
 * field holds non-blank text and buttonEnabled is true; the text watcher and the buttonEnabled
 * setter both apply this same rule. A click on send passes the field's current text as a String to
 * the onSendClicked callback, if one is set.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.databinding.ViewInputBinding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class ChatInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflated with this view as parent, so the layout's views are in place before any setter
     * below touches them.
     */
    internal val binding: ViewInputBinding = ViewInputBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
    )

    var hint: String? = null
        set(value) {
            field = value
            binding.inputEditText.hint = value.orEmpty()
        }

    var text: String? = null
        set(value) {
            field = value
            binding.inputEditText.setText(value.orEmpty())
        }

    var onSendClicked: ((String) -> Unit)? = null
        set(value) {
            field = value
            binding.sendButton.setOnClickListener { value?.invoke(binding.inputEditText.text.toString()) }
        }

    /**
     * Example: with the field holding "  " and the value true, the button ends up disabled,
     * because blank text disables it whatever this flag says.
     */
    var buttonEnabled: Boolean = true
        set(value) {
            field = value
            binding.sendButton.isEnabled = binding.inputEditText.text.isNullOrBlank().not() && value
        }

    /**
     * Order matters here: buttonEnabled is applied after text so that its check sees the initial
     * text. The watcher is added only afterwards, so it does not run for that first setText.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.ChatInput).apply {
            hint = getString(1)
            text = getString(2)
            buttonEnabled = getBoolean(0, true)
            recycle()
        }
        binding.inputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    binding.sendButton.isEnabled = buttonEnabled && s.isNullOrBlank().not()
                }
            }
        )
        binding.sendButton.setOnClickListener { onSendClicked?.invoke(binding.inputEditText.text.toString()) }
    }
}
