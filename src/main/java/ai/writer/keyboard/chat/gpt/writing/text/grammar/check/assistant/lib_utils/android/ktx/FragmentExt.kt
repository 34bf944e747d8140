/*
 * Fragment extensions that switch the host activity's window in and out of immersive fullscreen,
 * navigate, show toasts and OK dialogs, hide the soft keyboard, and track window focus during the
 * view's lifetime. Fullscreen uses the insets controller on API 30 and above, and legacy system-UI
 * flags below that. doOnWindowFocusChange hands the work to WindowFocusObserver, which shares a
 * listener holder with it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.unwrapOrReport

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import kotlin.jvm.internal.Ref

/**
 * Does nothing when the fragment is detached or the window is missing. On API 30 and above it also
 * returns early when the fragment has no view.
 */
@Suppress("DEPRECATION")
fun Fragment.enterFullscreen() {
    activity?.window?.apply {
        WindowCompat.setDecorFitsSystemWindows(this, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsControllerCompat =
                    WindowInsetsControllerCompat(this, view ?: return)
            windowInsetsControllerCompat.systemBarsBehavior
            windowInsetsControllerCompat.hide(
                    WindowInsetsCompat.Type.systemBars()
            )
        } else {
            // Below API 30 these flags hide the status and navigation bars in immersive mode while
            // keeping the layout stable.
            this.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
}

/**
 * Undoes enterFullscreen by restoring decor fitting and showing the system bars. Below API 30 it
 * overwrites systemUiVisibility with a light status bar and stable layout, dropping any other
 * flags set before.
 */
@Suppress("DEPRECATION")
fun Fragment.exitFullscreen() {
    activity?.window?.apply {
        WindowCompat.setDecorFitsSystemWindows(this, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsControllerCompat =
                    WindowInsetsControllerCompat(this, view ?: return)
            windowInsetsControllerCompat.systemBarsBehavior
            windowInsetsControllerCompat.show(
                    WindowInsetsCompat.Type.systemBars()
            )
        } else {
            this.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }
}

@Suppress("unused")
fun Fragment.navigateToDirections(
        destination: NavDirections,
) {
    // Navigation happens only when this yields a controller; null skips the block.
    unwrapOrReport(
            "$this is not a HostNavFragment or not within HostNavFragment",
            null
    ) { findNavController() }?.run {
        val navAction = destination.actionId
        // Navigating only when the current destination defines the action avoids the exception
        // NavController throws for an unknown action. That happens, for example, on a second tap
        // after the first navigation has already moved on.
        val actionIsOnCurrentDestination =
                currentDestination?.getAction(navAction) != null
        if (actionIsOnCurrentDestination) {
            navigate(destination.actionId, destination.arguments, null)
        }
    }
}

fun Fragment.showToast(message: String) {
    // requireContext throws if the fragment is not attached.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Fragment.showMessage(message: String) = showToast(message)

/**
 * A dialog with the message and an OK button.
 */
fun Fragment.alert(message: String) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/**
 * Unlike navigateToDirections, this throws when the action is not valid from the current
 * destination.
 */
fun Fragment.navigateTo(destination: NavDirections) = findNavController().navigate(destination)

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or the input method service lookup returns null.
    val view = view ?: return
    view.context.getSystemServiceOrNull(InputMethodManager::class)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * For the lifetime of the current view: focusChangeCallback gets every window focus change, and
 * true on each resume; onHide runs when the view stops and when it is destroyed.
 */
fun Fragment.doOnWindowFocusChange(onHide: () -> Unit, focusChangeCallback: (Boolean) -> Unit) {
    // viewLifecycleOwner throws when the fragment has no view, so call this while the view exists.
    // The empty ObjectRef is filled by the observer on ON_CREATE and cleared on ON_DESTROY.
    val lifecycle = viewLifecycleOwner.lifecycle
    val focusListener = Ref.ObjectRef<ViewTreeObserver.OnWindowFocusChangeListener?>()
    lifecycle.addObserver(WindowFocusObserver(focusListener, this, focusChangeCallback, onHide, lifecycle))
}
