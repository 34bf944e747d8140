// Stand-in for LVL's Base64 (com.google.android.vending.licensing.util; not served). On purpose no working
// decoder: the strings the app hides this way stay as they are, and decode() always fails.
package com.google.android.vending.licensing.util

class Base64DecoderException(message: String) : Exception(message)

object Base64 {
    @JvmStatic
    @Throws(Base64DecoderException::class)
    fun decode(source: String): ByteArray = throw Base64DecoderException("no decoder in this build")
}
