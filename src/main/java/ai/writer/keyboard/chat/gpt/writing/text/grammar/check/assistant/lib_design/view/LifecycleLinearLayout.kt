/*
 * Gives a LinearLayoutCompat the same lifecycle scheme: the view owns a registry that moves to
 * RESUMED when attached to a window and to DESTROYED when detached.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class LifecycleLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs), LifecycleOwner {

    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Final, so a subclass cannot override the attach step and skip the RESUMED change. Detach
     * stays open, and an override there must call super or the lifecycle never reaches DESTROYED.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
