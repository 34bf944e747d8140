/*
 * Lists prompt options and reports the tapped one to onSelect. AITuneOptionDiff decides which rows
 * change when a new list is submitted. Each bound row stores its prompt, so the click listener,
 * which is set once per holder, sends the item that was bound last.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ItemAiTuneOptionsBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class OpenAiAdapter(
    private val onSelect: (OpenAIPromptUi) -> Unit
) : ListAdapter<OpenAIPromptUi, RecyclerView.ViewHolder>(AITuneOptionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        return AITuneOptionItemViewHolder(
            ItemAiTuneOptionsBinding.inflate(from, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        val viewHolder = holder as AITuneOptionItemViewHolder
        val tone = getItem(position)
        viewHolder.prompt = tone
        viewHolder.binding.optionText.apply {
            text = tone.name
            // Marks the row as selected, so the option text can show its selected state.
            isSelected = tone.isSelected
        }
    }

    inner class AITuneOptionItemViewHolder(
        val binding: ItemAiTuneOptionsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, so a tap before then does nothing.
         */
        var prompt: OpenAIPromptUi? = null

        init {
            binding.root.setOnClickListener {
                prompt?.let(onSelect)
            }
        }
    }
}
