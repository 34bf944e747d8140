/*
 * Shows keyboard theme previews in a RecyclerView. ListAdapter diffs each submitted list through
 * KeyboardThemeGalleryDiffCallback, every row gets a KeyboardThemeViewHolder carrying the click
 * callback, and binding passes the row's item to that holder.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.adapter.BaseViewHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.adapter.viewholder.KeyboardThemeViewHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model.KeyboardThemeUi

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class KeyboardThemeGalleryAdapter(
    val onSelectAppPreview: (KeyboardThemeUi) -> Unit,
) : ListAdapter<KeyboardThemeUi, RecyclerView.ViewHolder>(
    KeyboardThemeGalleryDiffCallback()
) {

    /**
     * viewType is ignored, so there is one row type; the cast in onBindViewHolder relies on every
     * holder being created here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = KeyboardThemeViewHolder(parent, onSelectAppPreview)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<KeyboardThemeUi, *>).bind(getItem(position))
    }
}
