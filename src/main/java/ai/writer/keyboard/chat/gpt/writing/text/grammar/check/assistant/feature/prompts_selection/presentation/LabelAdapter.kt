package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding.ItemLabelBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Every row shows the same label text, and count alone decides how many rows appear: 0 hides the
 * label, 1 shows it once.
 */
abstract class LabelAdapter(val label: String) : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

    /**
     * Setting count sends no notify call, so whoever changes it must notify the adapter
     * afterwards.
     */
    var count = 0

    override fun getItemCount(): Int {
        return count
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        return LabelViewHolder(
            ItemLabelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.binding.descriptionView.text = label
    }

    inner class LabelViewHolder(val binding: ItemLabelBinding) : RecyclerView.ViewHolder(binding.root)


}
