package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.unwrapOrReport

import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Does nothing when the fragment has no activity. From R onward the insets controller is used;
 * older releases use window flags.
 */
@Suppress("DEPRECATION")
fun Fragment.enterFullscreen() {
    activity?.window?.apply {
        WindowCompat.setDecorFitsSystemWindows(this, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This returns early when the fragment has no view. Decor fitting has already been
            // switched off by then.
            val windowInsetsControllerCompat =
                    WindowInsetsControllerCompat(this, view ?: return)
            windowInsetsControllerCompat.e()
            windowInsetsControllerCompat.a(
                    WindowInsetsCompat.Type.systemBars()
            )
        } else {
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

@Suppress("DEPRECATION")
fun Fragment.exitFullscreen() {
    activity?.window?.apply {
        WindowCompat.setDecorFitsSystemWindows(this, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsControllerCompat =
                    WindowInsetsControllerCompat(this, view ?: return)
            windowInsetsControllerCompat.e()
            windowInsetsControllerCompat.f(
                    WindowInsetsCompat.Type.systemBars()
            )
        } else {
            // Replaces the whole visibility value, so the immersive and fullscreen flags set on
            // entry are dropped.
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
    unwrapOrReport(
            "$this is not a HostNavFragment or not within HostNavFragment",
            null
    ) { findNavController() }?.run {
        val navAction = destination.actionId
        val actionIsOnCurrentDestination =
                currentDestination?.findAction(navAction) != null
        // Navigates only when the current destination owns the action. A repeated call after the
        // first navigation is then ignored instead of throwing.
        if (actionIsOnCurrentDestination) {
            navigate(destination.actionId, destination.arguments, null)
        }
    }
}

fun Fragment.showToast(message: String) {
    // requireContext throws if the fragment is not attached.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
