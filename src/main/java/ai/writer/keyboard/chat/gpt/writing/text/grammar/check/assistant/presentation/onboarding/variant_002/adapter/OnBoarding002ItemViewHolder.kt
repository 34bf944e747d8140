/*
 * Holds the inflated onboarding item binding so the adapter can reach its image view while
 * binding.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.ItemOnboarding002Binding

import androidx.recyclerview.widget.RecyclerView

class OnBoarding002ItemViewHolder(val binding: ItemOnboarding002Binding) : RecyclerView.ViewHolder(binding.root)
