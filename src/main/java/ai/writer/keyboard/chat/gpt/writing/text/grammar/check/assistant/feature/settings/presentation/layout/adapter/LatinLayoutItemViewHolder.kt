/*
 * Holds one row's binding and the item last bound to it, and passes taps on the row container to
 * the chooser. The radio button's colours are set once, when the holder is created.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding.ItemKeyboardLatinLayoutBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.LatinLayoutChooser
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.model.LatinLayoutItemUi

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

internal class LatinLayoutItemViewHolder(
    val binding: ItemKeyboardLatinLayoutBinding,
    internal val switchHandler: LatinLayoutChooser
) : RecyclerView.ViewHolder(
    binding.root
) {

    init {

        // An unchecked button is tinted dark gray and a checked one green (rgb 29, 167, 133); the
        // two state sets exclude each other.
        binding.radioButton.buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
            ),
            intArrayOf(Color.DKGRAY, Color.rgb(29, 167, 133))
        )


        binding.container.setOnClickListener {
            // Hands the bound item, if any, to the layout chooser
            item?.let { switchHandler(it) }
        }
    }

    /**
     * Null until the adapter first binds this holder, so a tap before that does nothing. Each bind
     * replaces it, so a recycled holder passes on its current item.
     */
    var item: LatinLayoutItemUi? = null
}
