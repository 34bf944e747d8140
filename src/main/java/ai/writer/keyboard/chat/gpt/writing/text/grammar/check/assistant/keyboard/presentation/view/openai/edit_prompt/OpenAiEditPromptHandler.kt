/*
 * Routes the edit prompt view's callbacks through one function object whose index picks the
 * branch. Indexes 0 to 5 handle offer clicks, presenter events, prompt text, a new offer list, the
 * enabled flag and write-button visibility, and any other index applies a theme. The offer-list
 * branch gives its adapter a handler with index 0, so offer clicks come back through this class.
 * Each branch casts value to the type it expects, so a mismatched value throws ClassCastException.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiEditPromptPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.catchError

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/** Handles one of the edit prompt view's callbacks, selected by [index]. */
class OpenAiEditPromptHandler(val view: OpenAiEditPromptView, val index: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> return OpenAiEditPromptView.onOfferClicked(view, value as String)
            1 -> {
                // EndEditing hands its feature to the listener and Dismiss asks it to close; with
                // no listener set, both events are dropped.
                val evt = value as OpenAiEditPromptPresenter.Event

                when (evt) {
                    is OpenAiEditPromptPresenter.Event.EndEditing -> {
                        view.listener?.onFeatureSelected(evt.feature)
                    }
                    is OpenAiEditPromptPresenter.Event.Dismiss -> {
                        view.listener?.onDismiss()
                    }
                }
                return Unit
            }
            2 -> return OpenAiEditPromptView.onPromptTextChanged(view, value as String)
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val editPromptOfferList = value as List<String>

                val vb = view.binding

                // The old adapter is detached before the replacement is stored in
                // view.offerAdapter, which the theme branch below retints.
                vb.recyclerView.adapter = null

                val adapter = EditPromptOfferAdapter(editPromptOfferList, OpenAiEditPromptHandler(view, 0))

                view.offerAdapter = adapter
                vb.recyclerView.adapter = adapter
                return Unit
            }
            4 -> return OpenAiEditPromptView.onEnabledChanged(view, value as Boolean)
            5 -> {
                val animate = value as Boolean

                view.binding.tvWriteButton.visibility = if (animate) View.VISIBLE else View.GONE
                return Unit
            }
        }

        val theme = value as Theme

        // With no keyboard config, no button text color or an unparseable color, the method
        // returns and nothing is restyled.
        val config = theme.keyboardTheme?.config ?: return Unit
        val t = config.buttonConfig?.textColor ?: return Unit

        val rgb = catchError("cannot parse color $t", null) { Color.parseColor(t) } ?: return Unit

        // The alpha byte of the button text color scaled to 8 percent; "#112233" parses with alpha
        // 255, giving 20 (20.4 truncated), and the hint below uses 30 percent, giving 76.
        val alpha = ((Color.valueOf(rgb).toArgb() shr 24 and 0xFF) * 0.08f).toInt()
        val themeName = theme.name
        // The match is case-sensitive; names containing Keyboard0 take fixed colors from the app's
        // resources instead of derived ones.
        val isKeyboard0 = themeName.contains("Keyboard0", false)

        val containerColor = if (isKeyboard0) ContextCompat.getColor(view.context, 2131034155)
        else ColorUtils.setAlphaComponent(rgb, alpha)
        val hintAlpha = ((Color.valueOf(rgb).toArgb() shr 24 and 0xFF) * 0.3f).toInt()

        val hintTextColor = if (isKeyboard0) ContextCompat.getColor(view.context, 2131034153)
        else ColorUtils.setAlphaComponent(rgb, hintAlpha)

        // Text, cursor and icon colors come from the first key of the first button row; when that
        // yields null, those three keep their current colors.
        val t2 = config.buttonRows?.firstOrNull()?.firstOrNull()?.textColor

        val textColor0: Int? = if (isKeyboard0) {
            ContextCompat.getColor(view.context, 2131034154)
        } else {
            catchError("cannot parse color $t2", null) { Color.parseColor(t2) }
        }

        val vbi = view.binding

        val editText = vbi.editText
        editText.background.setTint(containerColor)
        editText.setHintTextColor(hintTextColor)

        if (textColor0 != null) {
            val cursorColor: Int = textColor0
            editText.setTextColor(cursorColor)

            // textCursorDrawable exists only from API 29, so older versions keep their default
            // cursor.
            if (Build.VERSION.SDK_INT >= 29) {
                val cursorDrawable = editText.textCursorDrawable

                if (cursorDrawable != null) {
                    cursorDrawable.setTint(cursorColor)
                }
            }

            if (isKeyboard0) {
                // No adapter exists until an offer list has arrived; notifyDataSetChanged rebinds
                // the existing rows so they pick up the new tint.
                val adapter2 = view.offerAdapter

                if (adapter2 != null) {
                    adapter2.iconTint = ContextCompat.getColor(editText.context, 2131034142)
                    adapter2.notifyDataSetChanged()
                }
            } else {
                val adapter3 = view.offerAdapter

                if (adapter3 != null) {
                    adapter3.iconTint = cursorColor
                    adapter3.notifyDataSetChanged()
                }
            }
        }
        val _isKeyboard0 = themeName.contains("Keyboard0", false)

        val vb2 = view.binding

        val titleText = vb2.tvWriteButton
        val iconView = vb2.iconView

        // The write button label and icon use the button text color at full alpha, not the faded
        // container color.
        if (_isKeyboard0) {
            val color = ContextCompat.getColor(view.context, 2131034142)

            titleText.setTextColor(color)

            iconView.imageTintList = ColorStateList.valueOf(color)
        } else {
            titleText.setTextColor(rgb)

            iconView.imageTintList = ColorStateList.valueOf(rgb)
        }
        return Unit
    }
}
