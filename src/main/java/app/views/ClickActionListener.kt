/*
 * Routes a view click to one of eight behaviours chosen by kind, each acting on the target given
 * at construction: sending chat text, navigating up, clearing suggestions, acknowledging one of
 * three hint views, switching a layout item, or selecting a theme. Target is cast on each click,
 * so a mismatched target throws ClassCastException at click time, not at construction.
 */
package app.views

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.adapter.LatinLayoutItemViewHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.model.LatinLayoutItemUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.KeyboardThemeGalleryFragment
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.adapter.viewholder.KeyboardThemeViewHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model.KeyboardThemeUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewSuggestionsBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.SuggestionView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIImproveHintView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIReplyHintView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIWriteHintView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.ChatInput
import android.view.View
import androidx.navigation.fragment.findNavController

class ClickActionListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        val target = this.target
        when (kind) {
            0 -> {
                val input = target as ChatInput
                val text = input.binding.inputEditText.text.toString()
                // Text is sent only when it is non-empty and onSendClicked is set. Whitespace
                // counts, so "  " with length 2 is still sent.
                if (text.length > 0) {
                    val onSend = input.onSendClicked
                    if (onSend != null) {
                        onSend.invoke(text)
                    }
                }
            }
            1 -> (target as KeyboardThemeGalleryFragment).findNavController().navigateUp()
            2 -> {
                // Clears every suggestion slot, then notifies the listener.
                val suggestionView = target as SuggestionView
                val binding: ViewSuggestionsBinding = suggestionView.binding
                // Each of the three slots must be non-null or the !! throws before onDismissed
                // runs. The listener is called only after every slot is emptied.
                val textViews = listOf(binding.suggestion1, binding.suggestion2, binding.suggestion3)
                for (textView in textViews) {
                    textView!!.text = null
                }
                suggestionView.onDismissed.invoke()
            }
            // Kinds 3 to 5 each pass the click to the got-it handler of their hint view's
            // presenter.
            3 -> (target as AIImproveHintView).aiTuneHintPresenter.onGotItClicked()
            4 -> (target as AIReplyHintView).presenter.onGotItClicked()
            5 -> (target as AIWriteHintView).aiWriteHintPresenter.onGotItClicked()
            6 -> {
                val holder = target as LatinLayoutItemViewHolder
                val item: LatinLayoutItemUi? = holder.item
                // A holder with no bound item ignores the click.
                if (item != null) {
                    holder.switchHandler(item)
                }
            }
            else -> {
                // Kind 7 and any unlisted kind land here. A missing or already selected theme does
                // nothing; otherwise the progress bar is shown before onSelect runs, and nothing
                // in this listener hides it again.
                val holder = target as KeyboardThemeViewHolder
                val item: KeyboardThemeUi? = holder.currentItem
                if (item != null && !item.selected) {
                    val progress = holder.binding.progressBar
                    progress.visibility = View.VISIBLE
                    holder.onSelect.invoke(item)
                }
            }
        }
    }
}
