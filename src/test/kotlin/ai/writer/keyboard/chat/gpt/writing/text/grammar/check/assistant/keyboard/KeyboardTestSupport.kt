package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.widget.EditText

import androidx.core.view.children

import java.time.Duration

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the keyboard service the way Android does for a focused EditText (bind, start input,
 * show the window) and taps its keys with touch events.
 */
class KeyboardDriver(
    inputType: Int,
    imeOptions: Int = EditorInfo.IME_ACTION_UNSPECIFIED,
    text: String = "",
    editorPackage: String? = null,
) {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val editText = EditText(activity).apply {
        this.inputType = inputType
        this.imeOptions = imeOptions
        setText(text)
        setSelection(text.length)
        activity.setContentView(this)
        requestFocus()
    }
    val service: WritelyImeService = Robolectric.buildService(WritelyImeService::class.java).create().get()

    init {
        val info = EditorInfo().apply { packageName = editorPackage ?: activity.packageName }
        val connection = editText.onCreateInputConnection(info)
        val inputMethod = service.onCreateInputMethodInterface() as InputMethod
        inputMethod.bindInput(InputBinding(connection, null, 0, 0))
        inputMethod.startInput(connection, info)
        // What showWindow does; Robolectric cannot show the input method's own window (it has no
        // display area), so the keyboard view is shown in the test activity's window instead.
        service.setInputView(service.onCreateInputView())
        service.onStartInputView(info, false)
        val root = service.binding!!.root
        (root.parent as ViewGroup).removeView(root)
        activity.addContentView(root, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        service.onWindowShown()
        waitFor { keys().isNotEmpty() }
    }

    val keyboardLayout: TextKeyboardLayout
        get() = service.binding!!.textInputView.binding.keyboardLayout

    val text: String get() = editText.text.toString()

    fun keys(): List<TextKey> = keyboardLayout.children.mapNotNull { (it as? TextKeyView)?.key }
        .filter { it.touchBounds.width > 0f }.toList()

    fun key(code: Int): TextKey = keys().first { it.computedData.code == code }

    fun key(label: String): TextKey = key(label.codePointAt(0))

    /** The labels of the first key row. */
    fun firstRow(): String {
        val top = keys().minOf { it.touchBounds.top }
        return keys().filter { it.touchBounds.top == top }.joinToString("") { it.computedData.label }
    }

    fun tap(vararg keys: Any) {
        for (key in keys) {
            val textKey = if (key is Int) key(key) else key(key as String)
            down(textKey)
            up(textKey)
            waitFor { true }
        }
    }

    fun down(key: TextKey) = touch(MotionEvent.ACTION_DOWN, key.touchBounds.center().x, key.touchBounds.center().y)

    fun move(key: TextKey, dx: Float) = touch(MotionEvent.ACTION_MOVE, key.touchBounds.center().x + dx, key.touchBounds.center().y)

    fun up(key: TextKey, dx: Float = 0f) = touch(MotionEvent.ACTION_UP, key.touchBounds.center().x + dx, key.touchBounds.center().y)

    private fun touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        keyboardLayout.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun hold(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Runs the main looper until [done], giving background work (layout loading, AI answers) time;
     * the limit is generous as a loaded machine can be slow, and a met condition returns at once.
     */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }
}
