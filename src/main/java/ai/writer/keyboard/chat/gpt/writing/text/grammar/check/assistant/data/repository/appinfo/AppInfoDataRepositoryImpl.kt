/*
 * Backs the app info repository with AppPreferencesStorage, which holds the flags and the saved
 * version string, and with AppVersionProvider, which parses version strings. A saved version is
 * written with AppVersion.toString() and read back through the provider's split on dots, so the
 * two formats must stay compatible. getDefaultVersion passes an empty string so that the provider
 * reads the installed package's version. Each flag setter writes only true, and nothing here
 * clears a flag.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProvider

class AppInfoDataRepositoryImpl internal constructor(
    private val appVersionProvider: AppVersionProvider,
    private val preferencesStorage: AppPreferencesStorage,
) : AppInfoDataRepository {

    override suspend fun getSavedVersion(): AppVersion {
        // When no version was saved, lastAppVersion reads "0.0", the defaultVersion of a first
        // launch.
        return appVersionProvider.getAppVersion(preferencesStorage.lastAppVersion)
    }

    override suspend fun getRatingShown(): Boolean {
        return preferencesStorage.purchaseRestoreTracked
    }

    override suspend fun getOnboardingShown(): Boolean {
        return preferencesStorage.onboardingShown
    }

    override suspend fun setOnboardingShown() {
        preferencesStorage.onboardingShown = true
    }

    override suspend fun markPurchaseRestoreTracked() {
        preferencesStorage.purchaseRestoreTracked = true
    }

    override suspend fun setRatingShown() {
        preferencesStorage.onboardingShown = true
    }

    override suspend fun getDefaultVersion(): AppVersion {
        // An empty string makes the provider read the installed app's version.
        return appVersionProvider.getAppVersion("")
    }

    /**
     * The stored string is later parsed from its first two dot-separated parts, so toString() must
     * yield at least two integers joined by dots.
     */
    override suspend fun setSavedVersion(version: AppVersion) {
        preferencesStorage.lastAppVersion = version.toString()
    }
}
