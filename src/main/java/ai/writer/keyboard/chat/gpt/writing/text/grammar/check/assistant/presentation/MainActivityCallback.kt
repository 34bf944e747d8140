/*
 * Supplies MainActivity's callbacks for view model events, bottom navigation visibility and the
 * Firebase app instance ID.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState

import android.content.Context
import android.widget.Toast

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat.Type.ime
import androidx.core.view.isVisible

import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey

import timber.log.Timber

/**
 * Only ShowEvent has an effect, a short toast of its text; ShowError and DisableHtmlBanner are
 * received and ignored.
 */
internal fun Event(activity: MainActivity): (MainViewModel.Event) -> Unit = { event ->
		when (event) {
			is MainViewModel.Event.ShowEvent -> show(activity, event.text)
			is MainViewModel.Event.ShowError -> {}
			is MainViewModel.Event.DisableHtmlBanner -> {}
		}
	}


/**
 * Sets visibility straight from the passed flag and ignores the keyboard state that
 * BottomNavInsetsListener also weighs.
 */
internal fun BottomNavigationVisibility(activity: MainActivity): (Boolean) -> Unit = { visible ->
	activity.binding.bottomNavigation.isVisible = visible
}


// Hides the bottom navigation while the keyboard is shown
internal fun BottomNavInsetsListener(activity: MainActivity) = OnApplyWindowInsetsListener { _, compat ->
	val imeVisible = compat.isVisible(ime())
	// Shown only on the bottom-navigation destinations and while the keyboard is hidden.
	activity.binding.bottomNavigation.isVisible =
		activity.mainViewModel.viewState.isVisibleBottomNavigation && !imeVisible
	// Returning the same insets leaves them unconsumed, so child views still receive them.
	compat
}


private fun show(context: Context, message: CharSequence?) =
	Toast.makeText(context, message, Toast.LENGTH_SHORT).show()



// Passes the Firebase app instance ID to Qonversion
internal fun QonversionInstanceId(storage: FirebaseConfigPreferencesStorage): (String?) -> Unit = { token ->
	if (token != null) {
		// Reached only for a non-null token. The token is saved locally first, then set as a
		// Qonversion user property and logged.
		storage.firebaseAppInstanceId = token
		Qonversion.sharedInstance.setUserProperty(
			QUserPropertyKey.FirebaseAppInstanceId,
			token
		)
		Timber.tag("FirebaseAppInstanceId").d(token)
	}
}
