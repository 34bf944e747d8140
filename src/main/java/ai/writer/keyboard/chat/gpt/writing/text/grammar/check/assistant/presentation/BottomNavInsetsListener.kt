/*
 * Maps a license status to UI. DENIED opens a dialog, and RETRY and LICENSED ask the helper to
 * check again. UNDEFINED, null or any other value does nothing.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R

import android.app.AlertDialog

import com.google.android.vending.licensing.callback.StatusLicense

internal fun StatusLicenseClick(activity: MainActivity): (StatusLicense?) -> Unit = { licenseStatus ->
	when (licenseStatus) {
            StatusLicense.UNDEFINED -> {

            }
            StatusLicense.DENIED -> {
                // The dialog cannot be cancelled, so it closes only through its button, which
                // hands off to OpenLicenseClickListener.
                AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.no_valid_license)
                        .setMessage(R.string.check_license)
                        .setPositiveButton(R.string.yes, OpenLicenseClickListener(activity))
                        .create()
                        .show()
            }
            StatusLicense.RETRY -> {
                // With LicenseCheckerHelperImpl, a stored RETRY status makes this recheck wait ten
                // seconds.
                activity.mainViewModel.licenseChecker.d()
            }
            StatusLicense.LICENSED -> {
                activity.mainViewModel.licenseChecker.d()
            }
            else -> {}
    }
}
