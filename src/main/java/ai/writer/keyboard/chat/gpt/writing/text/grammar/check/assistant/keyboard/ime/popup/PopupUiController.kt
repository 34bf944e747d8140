/*
 * Places one PopupExtendedView in the popup layer as a single row of cells. Every cell has the
 * size of the pressed key's visible bounds. extend sizes, positions, themes and shows the row, and
 * hide clears it. Both methods end by calling onPopupChanged so the owner can redraw. The geometry
 * fields keep the values of the last extend call, for reading the finger position against the row.
 * Only extend changes them.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows a key's popup keys in one row above it, in the popup layer over the keyboard. The row
 * starts at the key (anchored left), or ends at it (anchored right) where it would not fit;
 * TextKeyboardLayout picks the element under the finger from the fields below.
 */
class PopupUiController(
    context: Context,
    private val themeProvider: () -> Theme,
    private val onPopupChanged: () -> Unit,
    private val keyboardView: TextKeyboardLayout,
    private val popupLayerView: ViewGroup?,
) {
    /**
     * A single view is reused for every popup. It is added to the layer on the first extend, and
     * only given new layout params after that.
     */
    val extendedPopupView = PopupExtendedView(context)

    var keyPopupWidth = 0f
        private set
    var keyPopupHeight = 0f
        private set
    var isAnchoredLeft = false
        private set
    var isAnchoredRight = false
        private set
    val anchorOffset = 0f
    val anchorColumn = 0
    val upperRowCount = 0
    var lowerRowCount = 0
        private set

    /**
     * True for keys whose code lies above the space code, such as 'a' (97 > 32), or for keys with
     * popup keys. Space and negative codes qualify only through popups.
     */
    fun isSuitableForPopups(key: TextKey): Boolean =
        key.computedData.code > ' '.code || key.computedPopups.isNotEmpty()

    fun extend(key: TextKey) {
        // Without a popup layer or any popup keys, nothing changes and onPopupChanged is not
        // called.
        val layer = popupLayerView ?: return
        val elements = key.computedPopups
        if (elements.isEmpty()) return
        val bounds = key.visibleBounds
        keyPopupWidth = bounds.width
        keyPopupHeight = bounds.height
        lowerRowCount = elements.size
        // Example: a key at left 900, width 100, with 3 elements, on a keyboard 1080 wide. 900 +
        // 300 = 1200 > 1080, so the row is anchored right. It then starts at 900 - 2 * 100 = 700
        // and ends at the key's right edge.
        isAnchoredLeft = bounds.left + elements.size * keyPopupWidth <= keyboardView.width
        isAnchoredRight = !isAnchoredLeft
        val popupLeft = if (isAnchoredLeft) bounds.left else bounds.left - (elements.size - 1) * keyPopupWidth

        // Key bounds are in keyboard coordinates, but margins are relative to the layer. The
        // difference of the two window positions converts between them.
        val layerPosition = IntArray(2).also { layer.getLocationInWindow(it) }
        val keyboardPosition = IntArray(2).also { keyboardView.getLocationInWindow(it) }
        val params = FrameLayout.LayoutParams(
            (elements.size * keyPopupWidth).toInt(),
            keyPopupHeight.toInt(),
        ).apply {
            leftMargin = (keyboardPosition[0] - layerPosition[0] + popupLeft).toInt()
            // The row's bottom edge sits on the key's top edge, directly above the key.
            topMargin = (keyboardPosition[1] - layerPosition[1] + bounds.top - keyPopupHeight).toInt()
        }
        extendedPopupView.properties.apply {
            this.elements = elements
            elementWidth = keyPopupWidth
            elementHeight = keyPopupHeight
            // The cell over the pressed key starts active. That is the first cell when anchored
            // left and the last when anchored right.
            activeElementIndex = if (isAnchoredLeft) 0 else elements.size - 1
        }
        // The theme is read again on each extend, so a theme change shows on the next popup.
        applyTheme(themeProvider())
        // Adding the view a second time would throw, so an attached view only gets its new params.
        if (extendedPopupView.parent == null) {
            layer.addView(extendedPopupView, params)
        } else {
            extendedPopupView.layoutParams = params
        }
        extendedPopupView.visibility = View.VISIBLE
        extendedPopupView.invalidate()
        onPopupChanged()
    }

    /**
     * The view stays attached. Emptying elements and setting index -1 leave no active element for
     * a later read.
     */
    fun hide() {
        extendedPopupView.visibility = View.GONE
        extendedPopupView.properties.elements = emptyList()
        extendedPopupView.properties.activeElementIndex = -1
        onPopupChanged()
    }

    /**
     * Each popup colour is taken from the theme as a solid colour: background, active background,
     * text and active text.
     */
    private fun applyTheme(theme: Theme) = with(extendedPopupView) {
        activeBackgroundDrawable.setTint(theme.getAttr(Theme.Attr.popupActiveBackground).asSolidColor().color)
        backgroundDrawable.setTint(theme.getAttr(Theme.Attr.popupBackground).asSolidColor().color)
        textColor = theme.getAttr(Theme.Attr.popupTextColor).asSolidColor().color
        activeTextColor = theme.getAttr(Theme.Attr.popupActiveTextColor).asSolidColor().color
    }
}
