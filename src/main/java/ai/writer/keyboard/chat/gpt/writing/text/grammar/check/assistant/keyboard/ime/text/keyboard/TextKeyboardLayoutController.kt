/*
 * Turns touches on the text keyboard into key input. layoutKeys fills each key's bounds, and keyAt
 * finds the key under a finger in computedKeyboard. A touch down presses the key, emits it on
 * keyUpdates and sends a down event. If the key has popup keys, it also schedules a long-press job
 * that opens the popup after prefs.longPressDelay. Up or cancel stops that job and sends either
 * the chosen popup key, the key's up, or a cancel. SwipeGesture.Detector reports swipes back
 * through onSwipe, which looks up this controller's pointer by the same id. popupUiController must
 * be assigned before touches arrive.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.Pointer
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.PointerMap
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardMode
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup.PopupUiController
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.gestures.SwipeAction
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.gestures.SwipeGesture
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.toPx

import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The touch logic behind TextKeyboardLayout: lays the keys out, finds the key under a finger,
 * presses and releases it, opens its popup on a long press and acts on swipes.
 */
class TextKeyboardLayoutController(private val context: Context) : KoinComponent, SwipeGesture.Listener {

    /**
     * Preferences are read at each call, so changes take effect on the next layout or touch.
     */
    internal val prefs: KeyboardPreferencesStorage by inject()
    val keyboardManager: KeyboardManager by inject()
    val editorInstance: EditorInstance by inject()

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException. Up and cancel
     * read it whenever a key is active.
     */
    lateinit var popupUiController: PopupUiController
    /**
     * This controller is the detector's listener, so swipe events come back to onSwipe.
     */
    val swipeGestureDetector = SwipeGesture.Detector(this)
    /**
     * onSwipe finds pointers here by the id in the swipe event.
     */
    val pointerMap = PointerMap { TouchPointer() }

    /** Emits a key whenever its pressed state changes. */
    val keyUpdates = MutableSharedFlow<TextKey>(extraBufferCapacity = 16)

    /**
     * While this is null, keyAt finds no key and touches are ignored. layoutKeys takes its
     * keyboard as an argument and does not set this field.
     */
    var computedKeyboard: TextKeyboard? = null

    /**
     * The stored value is a percentage, chosen by the current orientation at each read. For
     * example, 120 gives 1.2.
     */
    val fontSizeMultiplier: Float
        get() = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            prefs.fontSizeMultiplierLandscape
        } else {
            prefs.fontSizeMultiplierPortrait
        } / 100f

    /**
     * MainScope runs long-press jobs on the main thread, where the popup view is changed.
     */
    private val scope = MainScope()

    class TouchPointer : Pointer() {
        // Fixed at touch down, so a swipe keeps acting on the key where it began.
        var initialKey: TextKey? = null
        // Cleared on release. Up and cancel do nothing for a pointer without an active key.
        var activeKey: TextKey? = null
        var hasTriggeredGestureMove = false
        var longPressJob: Job? = null

        // Cancelling the pending job keeps a reused pointer from opening a stale popup.
        override fun reset() {
            super.reset()
            initialKey = null
            activeKey = null
            hasTriggeredGestureMove = false
            longPressJob?.cancel()
            longPressJob = null
        }
    }

    /**
     * Gives every key its touch and visible bounds in a [width] x [height] layout: rows share the
     * height; character keys are a tenth of the width (in numeric and phone modes, the row's
     * share), other keys one and a half, and the space key takes what is left. A row that is
     * shorter than the width is centred and its outer keys reach to the edges.
     */
    fun layoutKeys(keyboard: TextKeyboard, width: Float, height: Float) {
        val rows = keyboard.arrangement
        // An empty arrangement or a non-positive size leaves all bounds unchanged.
        if (rows.isEmpty() || width <= 0f || height <= 0f) return
        val isTextMode = keyboard.mode == KeyboardMode.CHARACTERS ||
            keyboard.mode == KeyboardMode.SYMBOLS || keyboard.mode == KeyboardMode.SYMBOLS2
        // Text modes use a tenth of the width, so 1080 gives 108. Other modes divide by the
        // largest visible key count of any row; 4 keys give 270.
        val unit = if (isTextMode) width / 10f else width / rows.maxOf { row -> row.count { it.isVisible } }
        val rowHeight = height / rows.size
        val spacingX = prefs.keySpacingHorizontal.toPx()
        val spacingY = prefs.keySpacingVertical.toPx()
        rows.forEachIndexed { rowIndex, row ->
            val keys = row.filter { it.isVisible }
            val widths = keys.map { key ->
                val data = key.computedData
                when {
                    // Space starts at 0, so it stays out of the fixed sum and can later take the
                    // rest of the row.
                    data.code == ' '.code -> 0f
                    isTextMode && (data.type != KeyType.CHARACTER && data.type != KeyType.NUMERIC) -> unit * 1.5f
                    else -> unit
                }
            }.toMutableList()
            val fixed = widths.sum()
            val growIndex = keys.indexOfFirst { it.computedData.code == ' '.code }
            // Example at width 1080 and unit 108: keys of 162, 108, space, 108 and 162 fix 540, so
            // space gets 540. Space never becomes narrower than one unit.
            if (growIndex >= 0) widths[growIndex] = (width - fixed).coerceAtLeast(unit)
            // A row wider than the layout shrinks evenly. For example, 11 keys of 108 make 1188,
            // so the scale is 1080 / 1188, about 0.909.
            val scale = if (widths.sum() > width) width / widths.sum() else 1f
            // A narrower row is centred. For example, 9 keys of 108 make 972, so the row starts at
            // 54.
            var x = (width - widths.sum() * scale) / 2f
            val top = rowIndex * rowHeight
            keys.forEachIndexed { index, key ->
                val keyWidth = widths[index] * scale
                // The outer keys' touch areas reach 0 and the full width, so a touch in the side
                // margins still hits a key.
                key.touchBounds.set(
                    if (index == 0) 0f else x,
                    top,
                    if (index == keys.lastIndex) width else x + keyWidth,
                    top + rowHeight,
                )
                // Visible bounds are inset by the spacing on every side, while the touch bounds
                // keep the full cell.
                key.visibleBounds.set(x + spacingX, top + spacingY, x + keyWidth - spacingX, top + rowHeight - spacingY)
                // Drawable and label bounds are derived after this key's bounds are set, with a
                // factor of 1f.
                TextKeyboard.computeDrawableBounds(key, 1f)
                TextKeyboard.computeLabelBounds(key)
                x += keyWidth
            }
        }
    }

    /**
     * Rows are scanned in order and the first visible key containing the point wins. The result is
     * null when there is no keyboard or no hit.
     */
    private fun keyAt(x: Float, y: Float): TextKey? =
        computedKeyboard?.arrangement?.firstNotNullOfOrNull { row ->
            row.firstOrNull { it.isVisible && it.touchBounds.contains(x, y) }
        }

    fun onTouchDownInternal(event: MotionEvent, pointer: TouchPointer) {
        // A touch outside every key presses nothing. The pointer keeps no key, so its up or cancel
        // returns early.
        val key = keyAt(event.getX(pointer.index), event.getY(pointer.index)) ?: return
        pointer.initialKey = key
        pointer.activeKey = key
        key.isPressed = true
        // tryEmit never suspends. Because it does not wait, an update can be lost when all 16
        // buffer slots are full of updates collectors have not yet taken.
        keyUpdates.tryEmit(key)
        keyboardManager.inputEventDispatcher.sendDown(key.computedData)
        // Only keys with popup keys get a long-press job. Up, cancel or reset cancel the job
        // before the delay ends.
        if (key.computedPopups.isNotEmpty()) {
            pointer.longPressJob = scope.launch {
                delay(prefs.longPressDelay)
                popupUiController.extend(key)
            }
        }
    }

    /** Types the key, or the popup key chosen when the popup is open. */
    fun onTouchUpInternal(pointer: TouchPointer) {
        // The job is cancelled first, so the popup cannot open after the finger has lifted.
        pointer.longPressJob?.cancel()
        val key = pointer.activeKey ?: return
        val dispatcher = keyboardManager.inputEventDispatcher
        val extendedPopupView = popupUiController.extendedPopupView
        if (extendedPopupView.isShowing()) {
            // The active element must be read before hide, because hide empties the elements and
            // sets the index to -1.
            val element = extendedPopupView.activeElement
            popupUiController.hide()
            // The key's own press is cancelled and the popup key is sent as a full down-up. If no
            // element is active, only the cancel is sent.
            dispatcher.sendCancel(key.computedData)
            element?.let { dispatcher.sendDownUp(it) }
        } else {
            // Without a popup, the press completes as a normal key up.
            dispatcher.sendUp(key.computedData)
        }
        release(pointer, key)
    }

    fun onTouchCancelInternal(pointer: TouchPointer) {
        pointer.longPressJob?.cancel()
        val key = pointer.activeKey ?: return
        // Cancelling closes any open popup without typing a popup key.
        if (popupUiController.extendedPopupView.isShowing()) popupUiController.hide()
        keyboardManager.inputEventDispatcher.sendCancel(key.computedData)
        release(pointer, key)
    }

    /**
     * Unpresses the key, clears activeKey and emits the change. initialKey stays until the pointer
     * is reset.
     */
    private fun release(pointer: TouchPointer, key: TextKey) {
        key.isPressed = false
        pointer.activeKey = null
        keyUpdates.tryEmit(key)
    }

    /**
     * A swipe from the delete key selects the characters swiped over (left of the cursor), which
     * TextKeyboardLayout deletes on release; a swipe along the space key moves the cursor.
     */
    override fun onSwipe(event: SwipeGesture.Event): Boolean {
        // Only movement acts; TOUCH_UP events always return false.
        if (event.type != SwipeGesture.Type.TOUCH_MOVE) return false
        val pointer = pointerMap.findById(event.pointerId) ?: return false
        val selection = editorInstance.activeContent.absoluteSelection
        // An invalid selection leaves the editor untouched and the swipe unhandled.
        if (!selection.isValid) return false
        return when (pointer.initialKey?.computedData?.code) {
            DELETE -> when (SwipeAction.from(prefs.deleteKeySwipeLeft)) {
                SwipeAction.DELETE_CHARACTERS_PRECISELY, SwipeAction.SELECT_CHARACTERS_PRECISELY -> {
                    // Example: with the selection end at 10, a count of -3 selects 7..10. Positive
                    // counts clamp to 10 and select nothing, and -20 clamps to 0. Both preference
                    // values only select here.
                    val start = (selection.end + event.absUnitCountX).coerceIn(0, selection.end)
                    editorInstance.setSelection(start, selection.end)
                }
                else -> false
            }
            ' '.code -> {
                // Relative units move the cursor by the movement since the last event. For
                // example, end 10 and +2 collapse the selection at 12. Only the lower bound is
                // clamped to 0.
                if (event.relUnitCountX != 0) {
                    val position = (selection.end + event.relUnitCountX).coerceAtLeast(0)
                    editorInstance.setSelection(position, position)
                }
                // Any swipe that started on space counts as handled, even one with no horizontal
                // step.
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * Matched against the initial key's code to choose the delete-key swipe branch.
         */
        private const val DELETE = -7
    }
}
