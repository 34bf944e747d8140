/*
 * Gives an input method service the AndroidX lifecycle, view model store and saved state registry
 * that keyboard views and lifecycle-bound coroutines expect. The three objects are built lazily
 * and live as long as the service. The lifecycle reaches STARTED in onCreate, switches between
 * RESUMED and STARTED as the input window shows and hides, and ends DESTROYED in onDestroy.
 * setViewTreeOwners attaches the service to the input window's view tree.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.lifecycle

import android.inputmethodservice.InputMethodService

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import kotlinx.coroutines.cancel

/**
 * Input method service that is its own lifecycle, view model store and saved state owner.
 * Created/started on create, resumed/paused with the input window, stopped/destroyed on destroy.
 */
open class LifecycleInputMethodService : InputMethodService(), ViewModelStoreOwner, SavedStateRegistryOwner {
    companion object {
        const val defaultValue = 0
    }

    val lifecycleRegistryLazy = lazy { LifecycleRegistry(this) }
    val viewModelStoreLazy = lazy { ViewModelStore() }
    val savedStateRegistryController = lazy { SavedStateRegistryController.Companion.create(this) }

    final override val lifecycle: Lifecycle
        get() = getLifecycleRegistry()

    fun getLifecycleRegistry(): LifecycleRegistry = lifecycleRegistryLazy.value

    /** Registers this service as the view tree owners of the input window's decor view. */
    fun setViewTreeOwners() {
        // Requires the soft input dialog and its window to exist, as they do after
        // super.onCreate(); either !! throws otherwise.
        val decorView = window!!.window!!.decorView
        decorView.setViewTreeViewModelStoreOwner(this)
        decorView.setViewTreeLifecycleOwner(this)
        decorView.setViewTreeSavedStateRegistryOwner(this)
    }

    final override val viewModelStore: ViewModelStore
        get() = viewModelStoreLazy.value

    final override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.value.savedStateRegistry

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        // Restores with no bundle, so the registry starts empty. It runs before ON_CREATE because
        // the controller restores only while the lifecycle is still INITIALIZED.
        savedStateRegistryController.value.performRestore(null)
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Cancels launched coroutines first, so none keep running while the ON_STOP and ON_DESTROY
        // observers run.
        getLifecycleRegistry().coroutineScope.cancel(null)
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    override fun onWindowHidden() {
        super.onWindowHidden()
        // Drops RESUMED back to STARTED. Because onCreate only reaches ON_START, each hide and
        // show cycle moves between just these two states.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @CallSuper
    override fun onWindowShown() {
        super.onWindowShown()
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
}
