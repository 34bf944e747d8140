/*
 * Context helpers that copy text to the clipboard, check for a Wi-Fi or cellular network, and look
 * up a system service by class without throwing.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import kotlin.reflect.KClass

fun Context.copyToClipboard(label: String, text: CharSequence) {
    // Does nothing if no clipboard service is returned. An empty label is replaced by the text
    // itself as the clip's label.
    ContextCompat.getSystemService(this, ClipboardManager::class.java)?.apply {
        // Clear existing data in clipboard
        clearPrimaryClip()

        // Set new clip data
        setPrimaryClip(
            ClipData.newPlainText(
                label.ifEmpty { text },
                text
            )
        )
    }
}

/**
 * This Java-callable form takes the context as an argument and delegates to the extension above.
 */
@JvmName("copyToClipboardOf")
fun copyToClipboard(context: Context, label: String, text: CharSequence) =
    context.copyToClipboard(label, text)

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
    // Returns false when there is no active network or it has no capabilities. A network with only
    // other transports, such as Ethernet, also gives false.
    return capabilities?.let {
        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    } ?: false
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> Context.getSystemServiceOrNull(kClass: KClass<T>): T? {
    return try {
        // A class with no registered service name makes `!!` throw. That exception, like any other
        // failure here, yields null.
        getSystemService(getSystemServiceName(kClass.java)!!) as T
    } catch (e: Exception) {
        null
    }
}
