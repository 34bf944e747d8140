/*
 * Resolves an app version name and parses it into a major and minor AppVersion. A non-empty
 * argument is used as it is. An empty one falls back to the installed package's versionName, and
 * to the literal "1.8.2" when that is null or the package lookup fails.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.defaultVersion

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import timber.log.Timber

class AppVersionProviderImpl(
    private val context: Context
) : AppVersionProvider {

    override fun getAppVersion(versionName: String): AppVersion {
        val verName = versionName.ifEmpty {
            context.applicationContext.run {
                val pm = packageManager
                val packageName = packageName

                try {
                    // Android 13 (Tiramisu) and later take PackageInfoFlags, and older levels use
                    // the overload with integer flags, which is deprecated from that level on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).versionName ?: "1.8.2"
                    } else {
                        pm.getPackageInfo(packageName, 0).versionName ?: "1.8.2"
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Timber.e(e.message)
                    "1.8.2"
                }
            }
        }
        Timber.i("Got version name of the app: { $verName }")

        return try {
            // Only the first two dot-separated parts are read, so "1.8.2" gives AppVersion(1, 8);
            // a non-numeric part falls back to defaultVersion.
            AppVersion(verName.split(".")[0].toInt(), verName.split(".")[1].toInt())
        } catch (ex: NumberFormatException) {
            Timber.e(ex)
            defaultVersion
        }
    }

    companion object
}
