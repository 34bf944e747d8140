/*
 * Keeps the inflated onboarding item binding public so the adapter can reach the image view when
 * it binds an item.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.ItemOnboarding004Binding

import androidx.recyclerview.widget.RecyclerView

class OnBoarding004ItemViewHolder(val binding: ItemOnboarding004Binding) :
    RecyclerView.ViewHolder(binding.root)
