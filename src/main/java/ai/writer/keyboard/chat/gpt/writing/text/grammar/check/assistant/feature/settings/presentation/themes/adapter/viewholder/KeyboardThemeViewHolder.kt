/*
 * Builds and fills one theme row. The inflate helper makes the row's binding and fails fast if any
 * of its three child views is missing. The holder sets one click listener, and each bind stores
 * the item so that a tap reports what the recycled row shows now. Binding loads the preview from
 * disk cache or shows a placeholder, and shows the check icon only for the selected theme.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.adapter.viewholder

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.adapter.BaseViewHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.util.setDrawableFromDiskCached
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding.ItemKeyboardAppThemeBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model.KeyboardThemeUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.ClipRadiusFrameLayout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

internal class KeyboardThemeViewHolder(
    parent: ViewGroup,
    val onSelect: (KeyboardThemeUi) -> Unit,
) : BaseViewHolder<KeyboardThemeUi, ItemKeyboardAppThemeBinding>(
    binding = parent.inflateBinding()
) {

    /**
     * Null until the first bind, so a tap before then calls nothing.
     */
    var currentItem: KeyboardThemeUi? = null

    init {
        binding.root.setOnClickListener {
            currentItem?.let { theme -> onSelect(theme) }
        }
    }

    override fun bind(model: KeyboardThemeUi) {
        currentItem = model
        with(binding) {
            // With an empty previewPath the image view shows the placeholder.
            if (model.previewPath.isNotEmpty()) {
                themeImage.setDrawableFromDiskCached(
                    url = model.previewPath,
                    placehold = R.drawable.gradient_grey_diag,
                )
            } else {
                themeImage.setImageResource(R.drawable.gradient_grey_diag)
            }

            checkIcon.isVisible = model.selected
            // Only the selected row hides the progress bar; an unselected row keeps whatever
            // visibility its view already had.
            if (model.selected) {
                progressBar.isVisible = false
            }
        }
    }
}

private fun ViewGroup.inflateBinding(): ItemKeyboardAppThemeBinding {
    // attachToRoot is false because RecyclerView adds the row itself; the parent is still passed
    // so the root gets its layout params.
    val view = LayoutInflater.from(context).inflate(R.layout.item_keyboard_app_theme, this, false)
    val themeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.themeImage)
    val ivSelectedIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSelectedIcon)
    val pvThemeSelectProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pvThemeSelectProgress)

    if (themeImage == null || ivSelectedIcon == null || pvThemeSelectProgress == null) {
        // Reports only the first missing view, checked in this order; getResourceName turns the id
        // into its full resource name for the message.
        val missingId = when {
            themeImage == null -> R.id.themeImage
            ivSelectedIcon == null -> R.id.ivSelectedIcon
            else -> R.id.pvThemeSelectProgress
        }
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    // Throws ClassCastException if the layout root is not a ClipRadiusFrameLayout.
    return ItemKeyboardAppThemeBinding(
        view as ClipRadiusFrameLayout,
        ivSelectedIcon,
        themeImage,
        pvThemeSelectProgress
    )
}
