/*
 * Reads this app's own version name from the Android package manager and offers it as a
 * DataProvider<String>.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.providers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.AndroidVersion
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

class VersionProvider(val context: Context) : DataProvider<String> {

    override fun provide(): String {
        val packageManager = context.packageManager
        val packageName = context.packageName
        val androidVersion = AndroidVersion.version
        // API 33 (TIRAMISU) added the PackageInfoFlags overload and deprecated the int one, so the
        // SDK check picks the right call; flags of 0 request only basic package fields.
        val packageInfo: PackageInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0)
            }
        // A package with no versionName yields an empty string, not null.
        return packageInfo.versionName ?: ""
    }
}
