/*
 * A RecyclerView holder that keeps a view binding, uses its root as the item view, and leaves bind
 * to subclasses.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<in T, VB : ViewBinding> constructor(
        val binding: VB,
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(data: T)
}
