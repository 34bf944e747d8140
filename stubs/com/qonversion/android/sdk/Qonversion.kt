// Stand-in for the Qonversion SDK (io.qonversion.android.sdk:sdk; not served, and its server is not here). Only the
// members the app calls: it keeps the user properties it is given, as the SDK does before it sends them.
package com.qonversion.android.sdk

import com.qonversion.android.sdk.dto.properties.QUserPropertyKey

class Qonversion private constructor() {
    private val userProperties = HashMap<QUserPropertyKey, String>()

    @Synchronized
    fun setUserProperty(key: QUserPropertyKey, value: String) {
        userProperties[key] = value
    }

    companion object {
        @JvmStatic
        val sharedInstance = Qonversion()
    }
}
