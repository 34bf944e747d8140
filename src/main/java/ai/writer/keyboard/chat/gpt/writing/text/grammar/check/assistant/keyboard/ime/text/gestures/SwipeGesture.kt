/*
 * Tracks each finger of a swipe in a PointerMap of GesturePointers. onTouchDown records the
 * finger's start and last positions, converted with toPx. onTouchUp and onTouchCancel drop the
 * pointer, so a pointer is only tracked between its down and its up or cancel. detectDirection
 * sorts a movement delta into one of eight directions. Event carries the direction, phase and unit
 * counts to a Listener, which SwipeGesture.Detector holds.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.gestures

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.Pointer
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.PointerMap
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.toPx

import android.view.MotionEvent
import android.view.VelocityTracker

import kotlin.math.abs

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Swipes over the keyboard, counted in units: TextKeyboardLayout turns the finger's travel into
 * [Event]s for [Detector.listener] while the finger moves.
 */
object SwipeGesture {

    /**
     * Eight compass directions, as returned by detectDirection.
     */
    enum class Direction { UP_LEFT, UP, UP_RIGHT, LEFT, RIGHT, DOWN_LEFT, DOWN, DOWN_RIGHT }

    /**
     * TOUCH_MOVE is sent while the finger moves and TOUCH_UP when it lifts. The controller's
     * onSwipe acts only on TOUCH_MOVE.
     */
    enum class Type { TOUCH_MOVE, TOUCH_UP }

    /** Unit counts are from the touch start (abs) and since the previous event (rel). */
    class Event(
        val direction: Direction,
        val type: Type,
        val pointerId: Int,
        val absUnitCountX: Int,
        val absUnitCountY: Int,
        val relUnitCountX: Int,
        val relUnitCountY: Int,
    )

    interface Listener {
        /**
         * TextKeyboardLayoutController's implementation returns true only when it acted on the
         * event.
         */
        fun onSwipe(event: Event): Boolean
    }

    class Detector(val listener: Listener) : KoinComponent {
        internal val prefs: KeyboardPreferencesStorage by inject()
        val pointerMap = PointerMap { GesturePointer() }
        val velocityTracker: VelocityTracker = VelocityTracker.obtain()
        var isEnabled = true

        fun onTouchDown(event: MotionEvent, pointer: Pointer) {
            // When add yields no pointer for this id, the touch is not tracked and the positions
            // below are not set.
            val gesturePointer = pointerMap.add(pointer.id, pointer.index) ?: return
            gesturePointer.firstX = event.getX(pointer.index).toPx()
            gesturePointer.firstY = event.getY(pointer.index).toPx()
            // Last equals first at the start, so the first movement is measured from the touch
            // point itself.
            gesturePointer.lastX = gesturePointer.firstX
            gesturePointer.lastY = gesturePointer.firstY
        }

        /** Swipes act while the finger moves, so lifting it ends the gesture without acting. */
        fun onTouchUp(event: MotionEvent, pointer: Pointer): Boolean {
            // Removing by id frees the slot, whether or not a swipe took place.
            pointerMap.removeById(pointer.id)
            return false
        }

        fun onTouchCancel(event: MotionEvent, pointer: Pointer) {
            pointerMap.removeById(pointer.id)
        }

        class GesturePointer : Pointer() {
            var firstX = 0f
            var firstY = 0f
            var lastX = 0f
            var lastY = 0f
            var absUnitCountX = 0
            var absUnitCountY = 0

            /**
             * Clears every coordinate and count after the base reset, so a reused pointer starts
             * from zero.
             */
            override fun reset() {
                super.reset()
                firstX = 0f
                firstY = 0f
                lastX = 0f
                lastY = 0f
                absUnitCountX = 0
                absUnitCountY = 0
            }
        }

        companion object {
            /**
             * The tangent of 22.5 degrees: half of a 45-degree sector, measured from an axis.
             */
            private const val TAN_22_5 = 0.4142f

            /** The direction of a move, in eight sectors of 45 degrees; y grows downwards. */
            fun detectDirection(dx: Float, dy: Float): Direction {
                // Example: dx 10, dy 3 gives 3 <= 4.142, so RIGHT. dx 10, dy -6 is neither
                // horizontal nor vertical (10 > 2.485), so UP_RIGHT. A zero delta counts as
                // horizontal and gives RIGHT.
                val horizontal = abs(dy) <= abs(dx) * TAN_22_5
                val vertical = abs(dx) <= abs(dy) * TAN_22_5
                return when {
                    horizontal -> if (dx < 0) Direction.LEFT else Direction.RIGHT
                    vertical -> if (dy < 0) Direction.UP else Direction.DOWN
                    dx < 0 -> if (dy < 0) Direction.UP_LEFT else Direction.DOWN_LEFT
                    else -> if (dy < 0) Direction.UP_RIGHT else Direction.DOWN_RIGHT
                }
            }
        }
    }
}
