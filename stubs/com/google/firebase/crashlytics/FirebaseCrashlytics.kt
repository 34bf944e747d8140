// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served 19.3.0 does not start
// here: it needs the build id its Gradle plugin writes, and would then report to its servers. Only the members the
// app calls; log() keeps each line in the device log (tag FirebaseCrashlytics), where a crash report would take it.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i("FirebaseCrashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
