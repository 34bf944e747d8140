/*
 * Picks A/B test variants from remote config and keeps them in preferences. refresh copies the
 * onboarding variant from remote config into storage, then emits it on the storage's mutable flow.
 * getVariant returns the stored ai hint line variant once it is anything but "none". Otherwise it
 * computes a variant, stores it through setVariantAndReturn and returns it, so later calls reuse
 * the stored value.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.abtest

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.abtest.ABTestInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ABTestRemoteConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProvider

internal class ABTestInteractorImpl(
    private val appPreferencesStorage: AppPreferencesStorage,
    private val firebasePreferencesStorage: FirebaseConfigPreferencesStorage,
    private val remoteConfigDataSource: ABTestRemoteConfigDataSource,
    private val appVersionProvider: AppVersionProvider
) : ABTestInteractor {

    override suspend fun refresh() {
        val variant = remoteConfigDataSource.onBoardingVariant
        firebasePreferencesStorage.onBoardingVariant = variant
        firebasePreferencesStorage.mutableOnBoardingVariantFlow.emit(variant)
    }

    override fun getVariant(): String =
        if (firebasePreferencesStorage.aiHintLineVariant != "none") {
            firebasePreferencesStorage.aiHintLineVariant
        } else {
            val installReleaseVersionString = appPreferencesStorage.installReleaseVersion
            val installedVersion = appVersionProvider.getAppVersion(installReleaseVersionString)
            // Installs older than ABTestInteractor.defaultVersion are pinned to "off" and never
            // read remote config.
            if (installedVersion < ABTestInteractor.defaultVersion) {
                setVariantAndReturn("off")
            } else {
                val aiHintLineVariant = remoteConfigDataSource.aiHintLine
                // A remote value other than "on" or "off" stores "none", so the next call computes
                // again.
                setVariantAndReturn(
                    if (aiHintLineVariant == "on" || aiHintLineVariant == "off") {
                        aiHintLineVariant
                    } else {
                        "none"
                    }
                )
            }
        }

    /**
     * Saves the variant, then returns it unchanged.
     */
    private fun setVariantAndReturn(variant: String) = variant.also {
        firebasePreferencesStorage.aiHintLineVariant = variant
    }
}
