// Stand-in for the Qonversion SDK's user property keys (not served): only the key the app sets.
package com.qonversion.android.sdk.dto.properties

enum class QUserPropertyKey {
    FirebaseAppInstanceId,
}
