/*
 * Shows a fixed list of offer strings in a RecyclerView, one row each. Tapping a row calls
 * selectListener with that row's current text. textColor, when set, recolors each row as it is
 * bound.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ItemEditPromptOfferBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class EditPromptOfferAdapter(
    val offers: List<String>,
    val selectListener: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null keeps the layout's color. The color is applied only in onBindViewHolder, so changing it
     * does not repaint rows already bound until they are bound again.
     */
    var textColor: Int? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val color = textColor
        // This cast holds because onCreateViewHolder only ever creates
        // EditPromptOfferItemViewHolder.
        val offerHolder = holder as EditPromptOfferItemViewHolder
        offerHolder.text = offers.get(position)
        if (color != null) {
            offerHolder.binding.offerText.setTextColor(color)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        EditPromptOfferItemViewHolder(ItemEditPromptOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = offers.size

    inner class EditPromptOfferItemViewHolder(val binding: ItemEditPromptOfferBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder and reads text when clicked, so a recycled
            // holder reports the offer it is bound to now.
            binding.root.setOnClickListener {
                // A holder that has not been bound yet has null text, and a click on it is
                // ignored.
                text?.let(selectListener)
            }
        }

        var text: String? = null
            set(value) {
                // Keeps the stored text and the shown TextView in step.
                field = value
                binding.offerText.text = value
            }
    }
}
