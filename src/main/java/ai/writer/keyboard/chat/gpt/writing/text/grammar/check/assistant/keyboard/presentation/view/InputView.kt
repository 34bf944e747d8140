/*
 * Sizes the keyboard input area. On every measure it computes an exact height from resource
 * fractions of the screen size, the orientation, the children present, user bottom offsets and, on
 * Android 15 and later, bottom system insets. It then measures its children against that height.
 * The smartbar and text-keyboard heights derived along the way are exposed for other code to read
 * after a measure pass.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt.OpenAiEditPromptView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.dpToPx

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.core.view.children

import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.roundToInt

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), KoinComponent {
    /**
     * Recomputed on every measure pass. For example, portrait gives 1.0 × 0.9 = 0.9.
     */
    private var scaleFactor = 1.0f
    private val baseHeight: Float = resources.getDimension(R.dimen.smartbar_height)
    private val prefs: KeyboardPreferencesStorage by inject()

    /**
     * Until the first measure, these hold the resource defaults. After that, onMeasure overwrites
     * them.
     */
    var desiredSmartbarHeight = resources.getDimension(R.dimen.smartbar_height)
        private set
    var desiredTextKeyboardViewHeight = resources.getDimension(R.dimen.text_keyboard_height)
        private set
    val desiredEditPromptViewHeight = resources.getDimension(R.dimen.edit_prompts_height)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val orientation = resources.configuration.orientation
        scaleFactor = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            0.85f
        } else {
            1.0f
        } * 0.9f

        val displayMetrics = resources.displayMetrics

        // getFraction scales the fraction by the given base. Landscape bases it on screen height,
        // while portrait bases it on screen width.
        val keyboardHeight = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getFraction(
                R.fraction.keyboard_height,
                displayMetrics.heightPixels,
                displayMetrics.heightPixels
            )
        } else {
            resources.getFraction(
                R.fraction.keyboard_height,
                displayMetrics.widthPixels,
                displayMetrics.widthPixels
            )
        }

        val keyboardFraction = resources.getFraction(
            R.fraction.keyboard_fraction,
            displayMetrics.heightPixels,
            displayMetrics.heightPixels
        )

        val minHeight = resources.getDimension(R.dimen.minimum_keyboard_height)

        // Averages the two heights, floors the result at the minimum, then scales it. For example,
        // heights of 600 and 800 with a minimum of 500 give 700, which portrait scales to 630.
        var height = ((keyboardHeight + keyboardFraction) / 2f).coerceAtLeast(minHeight) * scaleFactor

        // Taken before any padding, offset or insets are added, so those extras never enlarge the
        // text keyboard.
        val textKeyboardHeight = height - baseHeight

        height += 4f.dpToPx()

        val container = findViewById<ViewGroup>(R.id.keyboard_parent)
        // Only a direct child of keyboard_parent counts. Its presence adds half of the edit-prompt
        // height.
        container?.children?.firstOrNull { it is OpenAiEditPromptView }?.let {
            height += desiredEditPromptViewHeight / 2
        }

        // A missing keyboard_parent compares as not visible, so the smartbar height is subtracted
        // in that case too.
        if (findViewById<View>(R.id.keyboard_parent)?.visibility != View.VISIBLE) {
            height -= baseHeight
        }

        desiredSmartbarHeight = baseHeight
        desiredTextKeyboardViewHeight = textKeyboardHeight

        // The user offset is stored in dp and converted per orientation.
        height += (if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            prefs.bottomOffsetLandscape.dpToPx()
        } else {
            prefs.bottomOffsetPortrait.dpToPx()
        })

        val insets = rootWindowInsets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && insets != null) {
            // Android 15; a view not attached to a window has no insets yet
            val captionBar = insets.getInsets(WindowInsets.Type.captionBar())
            val navigationBar = insets.getInsets(WindowInsets.Type.navigationBars())
            // Only the larger bottom inset is added, so the caption bar and navigation bar are not
            // counted twice.
            height += max(captionBar.bottom, navigationBar.bottom)
        }
        // EXACTLY forces the computed height whatever the parent offers. The width spec is passed
        // through unchanged.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                height.roundToInt(),
                MeasureSpec.EXACTLY
            )
        )
    }
}
