/*
 * Answers the license dialog's button by passing the Application to the helper's e, which
 * LicenseCheckerHelperImpl uses to follow the last licensing URL.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import android.content.DialogInterface

internal class OpenLicenseClickListener(
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.mainViewModel.licenseChecker.e(activity.application)
    }
}
