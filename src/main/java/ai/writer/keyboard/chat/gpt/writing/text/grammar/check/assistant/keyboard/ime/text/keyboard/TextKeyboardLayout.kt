/*
 * Hosts one TextKeyView child per key of a TextKeyboard, sizes itself to the measured width and a
 * desired height from the keyboard context, and paints single keys through drawKey. Touches are
 * copied in onTouchEvent and queued on a bounded channel, and a coroutine started in init drains
 * that queue on the main thread. The consumer feeds each event to the swipe detector and then to
 * the controller's per-pointer down, move, up and cancel handling, which includes picking elements
 * of an extended popup. setComputedKeyboard matches the child count to the key count and derives
 * label and hint text sizes from a probe key; computeKeyboard then lays out and styles every
 * child. Theme changes re-run that styling, and both paths wait until onMeasure has run.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.PointerIterator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.ComputingEvaluator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.DefaultComputingEvaluator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup.PopupUiController
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.gestures.SwipeAction
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.gestures.SwipeGesture
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.keyHintConfiguration
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.MainKeyProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeUpdater
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.getKeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.keyboard.KeyboardIconSet
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.keyboard.KeyboardKeyRender
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.toPx
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.toPxDouble

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * JvmOverloads generates the (Context) and (Context, AttributeSet) constructors, and layout
 * inflation calls the second one.
 */
class TextKeyboardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs), KoinComponent, ThemeUpdater, KeyboardKeyRender {

    /**
     * Here the renderer only holds the icon set; drawKey takes fallback icons from it for keys
     * whose view has no icon drawable.
     */
    private val keyRenderer = TextViewKeyboardKeyRenderImpl()
    /**
     * Reads the theme flow's current value on every access, so lambdas handed to the popup
     * controller and key processor see the latest theme rather than one captured at construction.
     */
    private val activeTheme: Theme
        get() = themeManager.theme.value

    /**
     * Lazy Koin injections are resolved on first access. Property initializers and init blocks run
     * in source order, so these delegates exist before init reads prefs.
     */
    private val themeManager: ThemeManager by inject()
    private val prefs: KeyboardPreferencesStorage by inject()

    /**
     * A probe key with unspecified data. setComputedKeyboard sizes it to one typical key cell so
     * that text sizes can be fitted to it; it is never placed in the arrangement.
     */
    val desiredKey = TextKey(TextKeyData.UNSPECIFIED)

    var evaluator: ComputingEvaluator = DefaultComputingEvaluator
    /**
     * The key processor reads this through a holder lambda, so assigning a new state here takes
     * effect without rebuilding the processor.
     */
    var keyboardState = KeyboardState(0)

    /**
     * The controller owns the pointer maps, swipe detector, popup controller, computed keyboard
     * and editor access that the touch loop and layout code work through.
     */
    private val controller = TextKeyboardLayoutController(context)

    /**
     * Each access builds a new handler. Jobs launched with it log a thrown exception at debug
     * level, and the exception does not propagate.
     */
    private val errorHandler: CoroutineExceptionHandler
        get() {
            return object: CoroutineExceptionHandler {
                /**
                 * The key must be the CoroutineExceptionHandler companion key so that coroutine
                 * machinery finds this element in the context.
                 */
                override val key: CoroutineContext.Key<*> get() = CoroutineExceptionHandler

                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Timber.d(exception.toString())
                }
            }
        }

    fun setIconSet(value: KeyboardIconSet) {
        keyRenderer.iconSet = value
    }

    /**
     * Paints one key in layers: background, label, hint, the view's icon, and finally an icon-set
     * fallback. A null or invisible key draws nothing, and every position comes from the key's own
     * bounds, so the canvas is expected to share the key's coordinate space.
     */
    fun drawKey(canvas: Canvas, keyView: TextKeyView) {
        val drawKey = keyView.key
        if (drawKey != null && drawKey.isVisible) {
            keyView.key?.let { drawKey ->
                if (drawKey.isPressed) {
                    // The pressed alpha is written into the pressed drawable and stays on it for
                    // later draws that carry no alpha.
                    drawKey.pressedAlpha?.let {
                        keyView.bgPressedDrawable?.setAlpha(it.toInt())
                    }
                    keyView.bgPressedDrawable?.draw(canvas)
                } else {
                    keyView.bgNormalDrawable?.draw(canvas)
                }
            }

            /**
             * draw key
             */
            keyView.key?.let { drawKey ->
                drawKey.label?.let { label ->
                    val paint = keyView.labelPaint
                    val rect = drawKey.labelBounds
                    val labelX = rect.center().x
                    val labelCenterY = rect.center().y
                    // The baseline sits half of (textSize minus descent) below the label centre.
                    // Example: textSize 40 and descent 10 put the baseline 15 px below the centre.
                    val labelBaseY = (paint.textSize - paint.descent()) / 2 + labelCenterY
                    // Only the first two parts of a multi-line label are drawn, shifted up and
                    // down by 18% of the visible height. Example: a height of 100 places them 18
                    // px above and 18 px below the single-line baseline.
                    if (label.contains("\n")) {
                        val labels = label.split("\n")
                        val offset = drawKey.visibleBounds.height() * 0.18f
                        canvas.drawText(labels[0], labelX, labelBaseY - offset, paint)
                        canvas.drawText(labels[1], labelX, labelBaseY + offset, paint)
                    } else {
                        canvas.drawText(label, labelX, labelBaseY, paint)
                    }
                }
            }

            keyView.key?.let { drawKey ->
                drawKey.hintedLabel?.let { hint ->
                    val paint = keyView.hintedLabelPaint
                    val rect = drawKey.visibleBounds
                    val x: Float
                    val y: Float
                    // Type 3 keys put the hint at 64% of the width and at the vertical centre; all
                    // other keys put it near the top right. Example: a rect at 0,0 that is 60 wide
                    // and 90 high gives x 50 and a centre y of 15 before the baseline shift.
                    if (drawKey.type == 3) {
                        x = rect.width() * 0.64f + rect.left
                        y = (paint.textSize - paint.descent()) / 2 + (rect.height() * 1.0f / 2.0f + rect.top)
                    } else {
                        x = rect.width() * 5.0f / 6.0f + rect.left
                        y = (paint.textSize - paint.descent()) / 2 + (rect.height() * 1.0f / 6.0f + rect.top)
                    }
                    canvas.drawText(hint, x, y, paint)
                }
            }

            /**
             * draw icon
             */
            keyView.key?.let { drawKey ->
                if (drawKey.isPressed) {
                    // A pressed key prefers the pressed icon. The elvis falls back to the normal
                    // icon only when there is no pressed icon.
                    keyView.iconPressedDrawable?.let {
                        // Locks on the drawable, so drawing cannot interleave with other code that
                        // synchronizes on the same object.
                        synchronized(it) {
                            it.draw(canvas)
                        }
                    } ?: keyView.iconDrawable?.let {
                        synchronized(it) {
                            it.draw(canvas)
                        }
                    }
                } else {
                    keyView.iconDrawable?.let {
                        synchronized(it) {
                            it.draw(canvas)
                        }
                    }
                }
                // Used only when the view has no icon drawable: the icon set's drawable for the id
                // is re-bounded to the key's drawable bounds and tinted with the label colour on
                // every draw, which changes that drawable's state.
                drawKey.foregroundDrawableId?.let { iconCodeId ->
                    if (keyView.iconDrawable == null) {
                        keyRenderer.iconSet?.getIcon(iconCodeId)?.let { iconDrawable ->
                            synchronized(iconDrawable) {
                                iconDrawable.setBounds(drawKey.visibleDrawableBounds.toRect())
                                iconDrawable.setTint(keyView.labelPaint.color)
                                iconDrawable.draw(canvas)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compute font size by view width/height automatically.
     */
    private val textBounds = Rect()
    private val defaultTextSize: Float = resources.getDimension(R.dimen.key_text_size)
    /**
     * Fits a glyph to a box by measuring "X" at the default size and scaling by how far it misses.
     * When it fits both ways, it grows by the gap on the side whose gap is not smaller. Example: a
     * 60x40 box and an X of 20x28 give gaps of 40 and 12, so the factor is 1+12/28, about 1.43,
     * and the X becomes about 40 tall. When only one side overflows, the factor is box/text on
     * that side, for example width 60 against 80 gives 0.75. When both overflow, it shrinks by the
     * ratio of the side with the larger overflow.
     */
    fun adjustTextSize(
        width: Float, height: Float, scale: Float, paint: Paint
    ) {
        // Starting from the default size makes the result independent of whatever size the paint
        // held before.
        paint.textSize = defaultTextSize
        paint.getTextBounds("X", 0, 1, textBounds)
        val textWidth = textBounds.width().toFloat()
        val textHeight = textBounds.height().toFloat()

        val factor =
            if (textWidth < width && textHeight < height) {
                val diffWidth = abs(width - textWidth)
                val diffHeight = abs(height - textHeight)
                if (diffWidth < diffHeight) {
                    1 + diffWidth / textWidth
                } else {
                    1 + diffHeight / textHeight
                }
            } else if (textWidth >= width && textHeight < height) {
                val diffWidth = abs(width - textWidth)
                1 - diffWidth / textWidth
            } else if (textWidth < width && textHeight >= height) {
                val diffHeight = abs(height - textHeight)
                1 - diffHeight / textHeight
            } else {
                val diffWidth = abs(width - textWidth)
                val diffHeight = abs(height - textHeight)
                if (diffWidth < diffHeight) {
                    1 - diffHeight / textHeight
                } else {
                    1 - diffWidth / textWidth
                }
            }

        // The fontSizeMultiplier passed as scale is applied after fitting, so a scale above 1 can
        // push text past the box.
        paint.textSize = factor * defaultTextSize * scale
    }

    private val touchEnabled = true
    /**
     * Holds up to 64 pending copies. When it is full, trySend fails in onTouchEvent and that event
     * is dropped.
     */
    private val touchEvents = Channel<MotionEvent>(64)

    /**
     * These start at resource dimensions. setComputedKeyboard replaces them after measuring, and
     * computeKeyboard copies labelTextSize and hintedTextSize onto each key view's paints.
     */
    private var labelTextSize: Float = resources.getDimension(R.dimen.key_text_size)
    private var hintTextSize: Float = resources.getDimension(R.dimen.key_text_size)
    private var hintedTextSize: Float = resources.getDimension(R.dimen.key_hinted_text_size)

    /**
     * The height from the first onLayout call with a non-zero height is kept; later layouts do not
     * change it.
     */
    private var layoutHeight = 0

    /**
     * SupervisorJob keeps one failing child, such as a compute job, from cancelling the touch loop
     * or the update collector. Main.immediate runs work inline when the caller is already on the
     * main thread.
     */
    private val layoutScope = CoroutineScope(
        Dispatchers.Main.immediate + SupervisorJob()
    )

    /**
     * Never added as a child; only its label and hint paints are used as scratch paints when
     * fitting text sizes.
     */
    private val measureKeyView = TextKeyView(context).apply {
        key = desiredKey
    }

    private val keyProcessor: MainKeyProcessor

    /**
     * Set in onMeasure. Key layout depends on measuredWidth and measuredHeight, so
     * setComputedKeyboard and onThemeUpdated skip it until this is true.
     */
    private var hasMeasured = false
    /**
     * Width comes exactly from the incoming spec, and height comes exactly from the input view's
     * desired keyboard height. When the binding or input view is unavailable, the height is 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Timber.d("onMeasure")
        hasMeasured = true

        val screenWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        val keyboardHeightPixel =
            getKeyboardContextThemeWrapper().binding?.inputView?.desiredTextKeyboardViewHeight ?: 0f

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(screenWidth.roundToInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(keyboardHeightPixel.roundToInt(), MeasureSpec.EXACTLY)
        )
    }

    /**
     * Children are not positioned here. computeKeyboard and onThemeUpdated call layout on each
     * child directly from its key's visible bounds.
     */
    override fun onLayout(
        changed: Boolean, l: Int, t: Int, r: Int, b: Int
    ) {
        if (layoutHeight == 0) {
            layoutHeight = b - t
        }
    }

    /**
     * Returning true takes every touch away from the child key views, so the layout does all
     * hit-testing through the controller.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Copies and queues the listed actions for the init consumer and returns true so later events
     * of the gesture keep arriving. Every other action is refused with false.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        if (!touchEnabled) return false

        if (!isLaidOut || isLayoutRequested) {
            doOnLayout { }
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // The system recycles the original event after dispatch, but the consumer reads it
                // later, so a copy without historical samples is queued.
                val clone = MotionEvent.obtainNoHistory(event)
                touchEvents.trySend(clone).onFailure {
                    // When the queue is full, the copy is recycled here because nothing else will
                    // ever release it.
                    clone.recycle()
                }
            }

            else -> return false
        }
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        Timber.d("onFinishInflate")

        // If the popup layer is missing, the popup controller is still built, with a null layer,
        // after the log line.
        val popupLayerView = getKeyboardContextThemeWrapper().popupLayerView
        if (popupLayerView == null) {
            Timber.d("PopupLayerView is null, cannot show popups!")
        }
        controller.popupUiController = PopupUiController(
            context,
            { activeTheme },
            { },
            this,
            popupLayerView
        )
        // Clears the ViewGroup default flag that skips this view's own drawing pass, so the
        // invalidate calls from keyUpdates lead to drawing.
        setWillNotDraw(false)
    }

    /**
     * Re-runs key processing and styling for the stored keyboard once the layout has been
     * measured, then re-lays out and redraws each child. The loop stops at the first child that is
     * not a TextKeyView.
     */
    private fun onThemeUpdated(theme: Theme) {
        Timber.d("onThemeUpdated")
        // The keys take their colours, labels and icons from the theme, so they are styled again.
        controller.computedKeyboard?.takeIf { hasMeasured }?.let { computeKeyboard(it) }
        for (index in 0 until childCount) {
            val view = getChildAt(index) as? TextKeyView ?: break
            layoutKeyView(view)
            val key = view.key
            if (key != null) {
                invalidateKey(view, key)
            }
        }
    }

    private fun invalidateKey(view: TextKeyView, key: TextKey) {
        // Goes through layoutScope, so on the main thread the immediate dispatcher applies the key
        // and invalidates inline.
        layoutScope.launch(errorHandler) {
            view.key = key
            view.invalidate()
        }
    }

    /**
     * Float bounds are truncated to Int, so a left edge of 10.7 lays out at 10.
     */
    private fun layoutKeyView(view: TextKeyView) {
        val key = view.key
        if (key != null) {
            val rect = key.visibleBounds
            view.layout(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        }
    }

    /**
     * keyProcessor is a val assigned only here. Each holder gets a lambda, so the processor can
     * read the theme, state, keyboard and space label as they change later.
     */
    init {
        val keyHintConfiguration = prefs.keyHintConfiguration()
        keyProcessor = MainKeyProcessor(
            keyHintConfiguration,
            KeyboardContextHolder(this) { activeTheme },
            KeyboardContextHolder(this) { keyboardState },
            KeyboardContextHolder(this) { controller.computedKeyboard },
            KeyboardContextHolder(this) { controller.keyboardManager.spaceLabel },
            context
        )

        // Fixes left-to-right direction whatever the locale, which the popup index mapping below
        // depends on for its left and right arithmetic.
        layoutDirection = LAYOUT_DIRECTION_LTR

        // A single consumer handles the queued events one at a time, in arrival order, on the main
        // thread. The loop ends when the channel closes or the scope is cancelled.
        layoutScope.launch {
            for (event in touchEvents) {
                if (!isActive) break

                Timber.d("event=$event")

                /**
                 * Gesture Handling
                 */
                val detector = controller.swipeGestureDetector
                // The gesture pointer map and velocity tracker start fresh on every ACTION_DOWN.
                // While gestures are enabled, every event is then added to the tracker.
                val gesturePointers = detector.pointerMap
                val isGestureEnabled = detector.isEnabled
                if (isGestureEnabled) {
                    val velocityTracker = detector.velocityTracker
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        gesturePointers.clear()
                        velocityTracker.clear()
                    }
                    velocityTracker.addMovement(event)
                }

                /**
                 * Touch Handling
                 */
                val pointerMap = controller.pointerMap
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        val index = event.actionIndex
                        // add can return null, and then this down is ignored by both the detector
                        // and the controller.
                        val pointer = pointerMap.add(event.getPointerId(index), index)
                        if (pointer != null) {
                            detector.onTouchDown(event, pointer)
                            controller.onTouchDownInternal(event, pointer)
                        }
                    }

                    // A second finger first cancels any pointer already stored under the same id.
                    // Then every other pointer resting on a popup-capable key gets a gesture
                    // cancel and a controller touch-up before the new pointer is added.
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        val index = event.actionIndex
                        val id = event.getPointerId(index)
                        val p = pointerMap.findById(id)
                        if (p != null) {
                            detector.onTouchCancel(event, p)
                            controller.onTouchCancelInternal(p)
                            pointerMap.removeById(p.id)
                        }

                        val iterator = PointerIterator(pointerMap)
                        while (iterator.hasNext()) {
                            val sp = iterator.next()
                            val spKey = sp.activeKey
                            if (spKey != null && controller.popupUiController.isSuitableForPopups(spKey)) {
                                detector.onTouchCancel(event, sp)
                                controller.onTouchUpInternal(sp)
                            }
                        }

                        val actionPointer = pointerMap.add(id, index)
                        if (actionPointer != null) {
                            detector.onTouchDown(event, actionPointer)
                            controller.onTouchDownInternal(event, actionPointer)
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Pointer indices can change between events, so each tracked pointer's
                        // index is refreshed from its id before any coordinate is read.
                        for (index in 0 until event.pointerCount) {
                            val p = pointerMap.findById(event.getPointerId(index)) ?: continue
                            p.index = index
                            val swipeActionDelete =
                                SwipeAction.from(controller.prefs.deleteKeySwipeLeft)
                            // Precise delete swipes and space swipes move on every unit, without the start threshold
                            val isSpaceMoving = p.hasTriggeredGestureMove && (
                                    p.initialKey?.computedData?.code == -7
                                            && (
                                            swipeActionDelete == SwipeAction.DELETE_CHARACTERS_PRECISELY
                                                    || swipeActionDelete == SwipeAction.SELECT_CHARACTERS_PRECISELY
                                            )
                                            || p.initialKey?.computedData?.code == 32
                                    )

                            // handled is whatever the listener's onSwipe returns, and it is false
                            // when gestures are off or the detector does not track this pointer.
                            val isGestureHandled = if (!isGestureEnabled) {
                                false
                            } else {
                                val pointer = gesturePointers.findById(p.id)
                                if (pointer != null) {
                                    pointer.index = p.index
                                    val toX = event.getX(p.index).toPx()
                                    val toY = event.getY(p.index).toPx()
                                    val offsetX = toX - pointer.firstX
                                    val offsetY = toY - pointer.firstY
                                    val distanceX = toX - pointer.lastX
                                    val distanceY = toY - pointer.lastY
                                    // The threshold from prefs gates moves at half its size and
                                    // counts fire units at a quarter. Example: threshold 40 makes
                                    // the gate 20 and the unit 10, so an offset of 35 from the
                                    // first point gives 3 units; with 1 unit already recorded,
                                    // onSwipe receives a delta of 2.
                                    val threshold = detector.prefs.swipeDistanceThreshold.toPxDouble()
                                    val fireThreshold = threshold / 4.0
                                    // isSpaceMoving skips the half-threshold gate, so every move
                                    // is reported. Otherwise a move counts only after one axis
                                    // travels past the gate since the last recorded point, and
                                    // only then do lastX and lastY advance.
                                    if (isSpaceMoving || abs(distanceX) > threshold / 2.0 || abs(distanceY) > threshold / 2.0) {
                                        pointer.lastX = toX
                                        pointer.lastY = toY
                                        val dir = SwipeGesture.Detector.detectDirection(
                                            distanceX, distanceY
                                        )
                                        // toInt truncates toward zero, so an offset of -35 with a
                                        // unit of 10 gives -3 rather than -4.
                                        val toScrollX = (offsetX / fireThreshold).toInt()
                                        val toScrollY = (offsetY / fireThreshold).toInt()
                                        val scrollX = toScrollX - pointer.absUnitCountX
                                        val scrollY = toScrollY - pointer.absUnitCountY
                                        pointer.absUnitCountX = toScrollX
                                        pointer.absUnitCountY = toScrollY
                                        detector.listener.onSwipe(
                                            SwipeGesture.Event(
                                                dir,
                                                SwipeGesture.Type.TOUCH_MOVE,
                                                p.id,
                                                toScrollX,
                                                toScrollY,
                                                scrollX,
                                                scrollY
                                            )
                                        )
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }
                            }

                            // Key tracking runs only while no gesture has handled this pointer.
                            // Once one does, the code below flags the pointer, and later moves
                            // skip this block for good.
                            if (!isGestureHandled && !p.hasTriggeredGestureMove) {
                                Timber.d("pointer=$p")
                                val pointerKey = p.initialKey
                                val touchKey = p.activeKey
                                if (pointerKey != null && touchKey != null) {
                                    // While an extended popup is showing, movement selects a popup
                                    // element instead of changing keys.
                                    val isShowingExtendedPopup =
                                        controller.popupUiController.extendedPopupView.isShowing()
                                    val bounds = touchKey.visibleBounds
                                    if (isShowingExtendedPopup) {
                                        val x = event.getX(p.index)
                                        val y = event.getY(p.index)
                                        val popupUiController = controller.popupUiController
                                        val extendedPopupView = popupUiController.extendedPopupView
                                        // Select the popup element under the pointer, false if it left the popup
                                        val isPropagated = run {
                                            if (!extendedPopupView.isShowing()) return@run false
                                            // Positions are taken relative to the key's top-left,
                                            // and relUnitX counts popup widths from there.
                                            val relX = x - bounds.left
                                            val relY = y - bounds.top
                                            val keyPopupWidth = popupUiController.keyPopupWidth
                                            val relUnitX = relX / keyPopupWidth
                                            val keyPopupHeight = popupUiController.keyPopupHeight
                                            // The pointer must stay between one popup height above
                                            // the key top and 0.9 of a popup height below it, or
                                            // it is treated as having left the popup.
                                            if (relY < -keyPopupHeight || relY > keyPopupHeight * 0.9f) {
                                                return@run false
                                            }
                                            // Elements are numbered with the upper row at 0 until
                                            // upperRowCount and the lower row after it. Example,
                                            // left anchored with anchorColumn 1, no upper row and
                                            // 4 lower elements: relUnitX 1.5 maps to 1+1 = 2, and
                                            // relUnitX -0.5 maps to 0-1+1 = 0.
                                            val activeIndex = if (popupUiController.isAnchoredLeft) {
                                                val anchorOffset = popupUiController.anchorOffset
                                                val anchorColumn = popupUiController.anchorColumn
                                                if (relX < anchorOffset - (anchorColumn + 1) * keyPopupWidth) {
                                                    return@run false
                                                }
                                                val lowerRowCount = popupUiController.lowerRowCount
                                                if (relX > (lowerRowCount + 1 - anchorColumn) * keyPopupWidth + anchorOffset) {
                                                    return@run false
                                                }
                                                val upperRowCount = popupUiController.upperRowCount
                                                if (relY < 0.0f && upperRowCount > 0) {
                                                    when {
                                                        relUnitX >= upperRowCount - anchorColumn -> upperRowCount - 1
                                                        relUnitX < -anchorColumn -> 0
                                                        relUnitX < 0.0f -> relUnitX.toInt() - 1 + anchorColumn
                                                        else -> relUnitX.toInt() + anchorColumn
                                                    }
                                                } else {
                                                    when {
                                                        relUnitX >= lowerRowCount - anchorColumn -> upperRowCount + lowerRowCount - 1
                                                        relUnitX < -anchorColumn -> upperRowCount
                                                        relUnitX < 0.0f -> upperRowCount + relUnitX.toInt() - 1 + anchorColumn
                                                        else -> upperRowCount + relUnitX.toInt() + anchorColumn
                                                    }
                                                }
                                            } else if (popupUiController.isAnchoredRight) {
                                                // The right-anchored mapping mirrors the left one
                                                // from the key's right edge. Example with the same
                                                // rows: relUnitX 0.5 maps to 4-1+0-1 = 2, a value of
                                                // 1 or more maps to 3, and -0.5 maps to 4-2+0-1 = 1.
                                                if (relX > bounds.width() - popupUiController.anchorOffset
                                                    + (popupUiController.anchorColumn + 1) * popupUiController.keyPopupWidth
                                                ) {
                                                    return@run false
                                                }
                                                val anchorEdge = bounds.width() - popupUiController.anchorOffset
                                                val lowerRowCount = popupUiController.lowerRowCount
                                                val anchorColumn = popupUiController.anchorColumn
                                                if (relX < anchorEdge - (lowerRowCount + 1 - anchorColumn) * popupUiController.keyPopupWidth) {
                                                    return@run false
                                                }
                                                val upperRowCount = popupUiController.upperRowCount
                                                if (relY < 0.0f && upperRowCount > 0) {
                                                    when {
                                                        relUnitX >= anchorColumn -> upperRowCount - 1
                                                        relUnitX < -(upperRowCount - 1 - anchorColumn) -> 0
                                                        relUnitX < 0.0f -> upperRowCount - 2 + relUnitX.toInt() - anchorColumn
                                                        else -> upperRowCount - 1 + relUnitX.toInt() - anchorColumn
                                                    }
                                                } else {
                                                    when {
                                                        relUnitX >= anchorColumn -> upperRowCount + lowerRowCount - 1
                                                        relUnitX < -(lowerRowCount - 1 - anchorColumn) -> upperRowCount
                                                        relUnitX < 0.0f -> upperRowCount + lowerRowCount - 2 + relUnitX.toInt() - anchorColumn
                                                        else -> upperRowCount + lowerRowCount - 1 + relUnitX.toInt() - anchorColumn
                                                    }
                                                }
                                            } else {
                                                -1
                                            }
                                            // The popup is redrawn only when the selected element
                                            // actually changes.
                                            if (activeIndex != extendedPopupView.properties.activeElementIndex) {
                                                extendedPopupView.properties.activeElementIndex = activeIndex
                                                extendedPopupView.invalidate()
                                            }
                                            true
                                        }
                                        // Leaving the popup ends the current touch and starts a
                                        // fresh touch-down at the pointer's position.
                                        if (!isPropagated) {
                                            controller.onTouchCancelInternal(p)
                                            controller.onTouchDownInternal(event, p)
                                        }
                                        // Skips the key-bounds check and the gesture flagging for
                                        // this pointer.
                                        continue
                                    }
                                    // Leaving the key bounds plus a tolerance re-targets the pointer
                                    if (event.getX(p.index) < bounds.left - bounds.width() * 0.1f
                                        || event.getX(p.index) > bounds.width() * 0.1f + bounds.right
                                        || event.getY(p.index) < bounds.top - bounds.height() * 0.35f
                                        || event.getY(p.index) > bounds.height() * 0.35f + bounds.bottom
                                    ) {
                                        controller.onTouchCancelInternal(p)
                                        controller.onTouchDownInternal(event, p)
                                    }
                                }
                                continue
                            }

                            // Also runs on every later move of a flagged pointer, so its active
                            // key is sent a cancel again each time.
                            p.hasTriggeredGestureMove = true
                            p.activeKey?.let {
                                controller.keyboardManager.inputEventDispatcher.sendCancel(it.computedData)
                            }
                        }
                    }

                    // onTouchUp is always called first. A plain touch-up follows only when the
                    // detector reports false and no gesture move happened; otherwise the pointer
                    // is cancelled.
                    MotionEvent.ACTION_POINTER_UP -> {
                        val index = event.actionIndex
                        val p = pointerMap.findById(event.getPointerId(index))
                        if (p != null) {
                            p.index = index
                            if (!detector.onTouchUp(event, p)
                                && !p.hasTriggeredGestureMove
                            ) {
                                controller.onTouchUpInternal(p)
                            } else {
                                // After a swipe from the code -7 key, an active selection is
                                // deleted on release, unless a select-precisely action keeps it.
                                val swipeActionDelete =
                                    SwipeAction.from(controller.prefs.deleteKeySwipeLeft)
                                if (p.hasTriggeredGestureMove && p.initialKey?.computedData?.code == -7
                                    && swipeActionDelete != SwipeAction.SELECT_CHARACTERS_PRECISELY
                                    && swipeActionDelete != SwipeAction.SELECT_WORDS_PRECISELY
                                ) {
                                    // delete
                                    val editorInstance = controller.editorInstance
                                    // activeContent takes priority, and the flow's current value
                                    // is used when it is null.
                                    val content =
                                        editorInstance.activeContent ?: editorInstance.activeContentFlow.value
                                    if (content.selection.isSelectionMode) {
                                        controller.editorInstance.deleteBackwards()
                                    }
                                }
                                controller.onTouchCancelInternal(p)
                            }
                            // The lifted pointer is removed whichever path ran, so later events no
                            // longer match its id.
                            pointerMap.removeById(p.id)
                        }
                    }

                    // The last finger is lifted. The pointer with the event's id gets the same up
                    // or gesture-release handling as a pointer up; any other pointer still tracked
                    // is cancelled with the detector and the controller, and the map is emptied.
                    MotionEvent.ACTION_UP -> {
                        val index = event.actionIndex
                        val id = event.getPointerId(index)
                        val iterator = PointerIterator(pointerMap)
                        while (iterator.hasNext()) {
                            val pointer = iterator.next()
                            if (pointer.id == id) {
                                pointer.index = index
                                if (!detector.onTouchUp(event, pointer)
                                    && !pointer.hasTriggeredGestureMove
                                ) {
                                    controller.onTouchUpInternal(pointer)
                                    continue
                                }
                                val swipeActionDelete =
                                    SwipeAction.from(controller.prefs.deleteKeySwipeLeft)
                                if (pointer.hasTriggeredGestureMove) {
                                    if (pointer.initialKey?.computedData?.code == -7
                                        && swipeActionDelete != SwipeAction.SELECT_CHARACTERS_PRECISELY
                                        && swipeActionDelete != SwipeAction.SELECT_WORDS_PRECISELY
                                    ) {
                                        // delete
                                        val editorInstance = controller.editorInstance
                                        val content =
                                            editorInstance.activeContent ?: editorInstance.activeContentFlow.value
                                        if (content.selection.isSelectionMode) {
                                            controller.editorInstance.deleteBackwards()
                                        }
                                    }
                                }
                                controller.onTouchCancelInternal(pointer)
                                continue
                            }
                            detector.onTouchCancel(event, pointer)
                            controller.onTouchCancelInternal(pointer)
                        }
                        pointerMap.clear()
                    }

                    // Every tracked pointer is cancelled with both the detector and the controller
                    // before the map is emptied.
                    MotionEvent.ACTION_CANCEL -> {
                        val iterator = PointerIterator(pointerMap)
                        while (iterator.hasNext()) {
                            val pointer = iterator.next()
                            detector.onTouchCancel(event, pointer)
                            controller.onTouchCancelInternal(pointer)
                        }
                        pointerMap.clear()
                    }

                    else -> {}
                }
            }
        }

        layoutScope.launch {
            // Each emission from the controller's key updates invalidates the whole layout.
            controller.keyUpdates.collect {
                invalidate()
            }
        }

        val themeFlow = themeManager.theme
        val viewReference = WeakReference(this)
        val collectJob = SupervisorJob()
        // The theme collector runs in its own scope with the logging handler, so cancelling
        // collectJob stops only theme collection.
        val collectScope = CoroutineScope(collectJob + Dispatchers.Main.immediate + errorHandler)
        // doOnLayout runs the block at once if the view is already laid out and not waiting for
        // layout, and otherwise after the next layout, so collection starts only after a size
        // exists.
        viewReference.get()?.doOnLayout {
            collectScope.launch {
                themeFlow.collect { theme ->
                    onThemeUpdated(theme)
                }
            }
            // Registered once attached: on a view not yet attached (as here, while inflating)
            // doOnDetach runs at once and would cancel the collection before it starts.
            it.doOnDetach {
                collectJob.cancel()
            }
        }
    }

    /**
     * Holds the latest keyboard computation so that setComputedKeyboard can cancel it before
     * starting another.
     */
    private var computeJob: Job? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.d("onDetachedFromWindow")
    }

    /**
     * The controller lays out the keys for the measured size, and then keys are handed to children
     * in row-major order, one per key. A child that is not a TextKeyView still uses up its index,
     * so the keys after it stay aligned with their positions.
     */
    private fun computeKeyboard(keyboard: TextKeyboard) {
        controller.layoutKeys(keyboard, measuredWidth.toFloat(), measuredHeight.toFloat())
        var viewIndex = 0
        for (row in keyboard.arrangement) {
            for (key in row) {
                val view = getChildAt(viewIndex++) as? TextKeyView ?: continue
                keyProcessor.processKey(key)
                view.key = key
                view.labelPaint.textSize = labelTextSize
                view.hintedLabelPaint.textSize = hintedTextSize
                view.applyTheme()
                layoutKeyView(view)
                view.invalidate()
            }
        }
    }

    /**
     * Applies a new keyboard by reusing existing children. Example: 33 keys with 30 children adds
     * 3 views at the end, and 28 keys removes the last 2 views. An empty arrangement is logged and
     * ignored, and the stored keyboard stays unchanged.
     */
    fun setComputedKeyboard(keyboard: TextKeyboard) {
        Timber.d("setComputedKeyboard ${keyboard.mode}")

        val arrangement = keyboard.arrangement

        if (arrangement.isEmpty()) {
            Timber.i("try setComputedKeyboard with empty arrangement")
            return
        }

        val keyCount = arrangement.sumOf { it.size }

        val viewDiff = keyCount - childCount

        if (viewDiff > 0) {
            repeat(abs(viewDiff)) {
                addView(TextKeyView(context))
            }
        } else if (viewDiff < 0) {
            val n = abs(viewDiff)
            removeViews(childCount - n, n)
        }

        controller.computedKeyboard = keyboard

        // Before the first measure, the keyboard is only stored; the layout and text-size steps
        // below are skipped.
        if (hasMeasured) {
            Timber.d("computeDesiredDimensions")
            // compute keyboard size
            controller.computedKeyboard?.let { computedKeyboard ->
                val borderLeft = controller.prefs.keySpacingHorizontal.toPx()
                val borderTop = controller.prefs.keySpacingVertical.toPx()

                // The probe cell is one tenth of the width by one row. Example: 1080x800 with 4
                // rows gives 108x200, and the visible bounds are inset by the horizontal and
                // vertical spacing on each side. The width uses integer division, so 1085 also
                // gives 108.
                desiredKey.touchBounds.right = (measuredWidth / 10).toFloat()
                desiredKey.touchBounds.bottom =
                    (measuredHeight / computedKeyboard.arrangement.size.coerceAtLeast(1)).toFloat()
                desiredKey.run {
                    visibleBounds.left = borderLeft
                    visibleBounds.right = touchBounds.width() - borderLeft
                    visibleBounds.top = borderTop
                    visibleBounds.bottom = touchBounds.height() - borderTop
                }

                TextKeyboard.computeDrawableBounds(desiredKey, 1f)
                TextKeyboard.computeLabelBounds(desiredKey)

                measureKeyView.let { view ->
                    val paint = view.labelPaint
                    // The label size is fitted to the probe's label bounds. apply returns its
                    // receiver, so labelTextSize keeps the uncapped size while hintTextSize gets
                    // that size capped at the key_hint_max_text_size dimension.
                    val rect = desiredKey.labelBounds
                    adjustTextSize(
                        width = rect.width(),
                        height = rect.height(),
                        scale = controller.fontSizeMultiplier,
                        paint = paint
                    )
                    labelTextSize = view.labelPaint.textSize.apply {
                        hintTextSize = this@apply.coerceAtMost(resources.getDimension(R.dimen.key_hint_max_text_size))
                    }

                }

                measureKeyView.let { view ->
                    val paint = view.hintedLabelPaint
                    // The hinted label is fitted to a box one sixth of the visible width and
                    // height, matching the top-right hint position that drawKey uses.
                    val rect = desiredKey.visibleBounds
                    adjustTextSize(
                        width = rect.width() * 1.0f / 6.0f,
                        height = rect.height() * 1.0f / 6.0f,
                        scale = controller.fontSizeMultiplier,
                        paint = paint
                    )
                    hintedTextSize = view.hintedLabelPaint.textSize
                }
            }

            // call computeKeyboard
            controller.computedKeyboard?.let { keyboard ->
                Timber.d("computeKeyboard ${keyboard.mode}")
                // Cancelling first leaves at most one compute job running. When this is called on
                // the main thread, the immediate dispatcher runs computeKeyboard before launch
                // returns.
                computeJob?.cancel()
                computeJob = layoutScope.launch(errorHandler) {
                    computeKeyboard(keyboard)
                }
            }
        }
    }

    companion object {
        /**
         * Both functions give the theme flow's current value for a layout, and themeOf simply
         * calls currentTheme.
         */
        fun currentTheme(layout: TextKeyboardLayout): Theme = layout.activeTheme

        fun themeOf(layout: TextKeyboardLayout): Theme = currentTheme(layout)
    }
}
