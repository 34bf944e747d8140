package com.google.android.vending.licensing.callback

/**
 * Receives each licence check result.
 */
interface LicenseCallback {
    fun h(statusLicense: StatusLicense)
}
