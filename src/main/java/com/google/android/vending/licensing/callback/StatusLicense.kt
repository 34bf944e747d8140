package com.google.android.vending.licensing.callback

/**
 * The licence check's outcome; its toString() is what AppPreferencesStorage.licenseStatus stores.
 */
enum class StatusLicense {
    UNDEFINED,
    DENIED,
    RETRY,
    LICENSED,
}
