// Stand-in for the Amplitude analytics SDK (com.amplitude:android-sdk): the served SDK uploads events to
// Amplitude's servers, and no traffic may leave this machine. Only the members the app calls; the client keeps
// the user id, user properties and events it is given, in memory, as the SDK would queue them for upload.
package com.amplitude.api

object Amplitude {
    private val instance = AmplitudeClient()

    @JvmStatic
    fun getInstance(): AmplitudeClient = instance
}
