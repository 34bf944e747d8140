/*
 * Diffs theme lists: rows match by id and contents by data-class equality, so changing selected,
 * name or previewPath marks a row as changed.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model.KeyboardThemeUi

import androidx.recyclerview.widget.DiffUtil

open class KeyboardThemeGalleryDiffCallback : DiffUtil.ItemCallback<KeyboardThemeUi>() {

    final override fun areItemsTheSame(oldItem: KeyboardThemeUi, newItem: KeyboardThemeUi): Boolean {
        return oldItem.id == newItem.id
    }

    final override fun areContentsTheSame(oldItem: KeyboardThemeUi, newItem: KeyboardThemeUi): Boolean {
        return oldItem == newItem
    }

    /**
     * A non-null payload lets the default item animator reuse the existing holder instead of
     * cross-fading a copy.
     */
    final override fun getChangePayload(oldItem: KeyboardThemeUi, newItem: KeyboardThemeUi): Any? {
        return Any()
    }
}
