/*
 * Keeps the inflated item binding so the adapter reaches its views directly, and binding.root
 * becomes the itemView.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.ItemOnboarding003Binding

import androidx.recyclerview.widget.RecyclerView

internal class OnBoarding003ItemViewHolder(val binding: ItemOnboarding003Binding) :
    RecyclerView.ViewHolder(binding.root)
