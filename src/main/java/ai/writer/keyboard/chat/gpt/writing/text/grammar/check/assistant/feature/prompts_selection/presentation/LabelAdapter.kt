package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding.ItemLabelBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Every row shows the same label text, and labelCount alone decides how many rows appear: 0 hides the
 * label, 1 shows it once.
 */
abstract class LabelAdapter(val label: String) : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

    /**
     * Setting labelCount sends no notify call, so whoever changes it must notify the adapter
     * afterwards.
     */
    var labelCount = 0

    override fun getItemCount(): Int {
        return labelCount
    }

    fun showLabel() = notifyItemInserted(0)

    fun hideLabel() = notifyItemRemoved(0)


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
        holder.binding.titleView.text = label
    }

    inner class LabelViewHolder(val binding: ItemLabelBinding) : RecyclerView.ViewHolder(binding.root)


}
