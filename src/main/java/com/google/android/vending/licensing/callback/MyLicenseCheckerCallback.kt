package com.google.android.vending.licensing.callback

import com.google.android.vending.licensing.LicenseCheckerCallback
import com.google.android.vending.licensing.Policy

/**
 * Turns the licensing library's answer into a [StatusLicense] for helper [a]: allowed is
 * LICENSED, a server that could not be reached is RETRY, any other refusal is DENIED, and an
 * application error is UNDEFINED.
 */
class MyLicenseCheckerCallback : LicenseCheckerCallback {
    lateinit var a: LicenseCheckerHelper

    override fun allow(reason: Int) {
        a.h(StatusLicense.LICENSED)
    }

    override fun dontAllow(reason: Int) {
        a.h(if (reason == Policy.RETRY) StatusLicense.RETRY else StatusLicense.DENIED)
    }

    override fun applicationError(errorCode: Int) {
        a.h(StatusLicense.UNDEFINED)
    }
}
