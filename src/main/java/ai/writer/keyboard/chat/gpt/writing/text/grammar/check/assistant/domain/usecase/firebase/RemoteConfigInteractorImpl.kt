/*
 * Implements RemoteConfigInteractor by forwarding to an OpenAI config repository and two remote
 * config data sources. refreshConfig and getKeyboardAIFreeUsageCount each read one value from a
 * data source and write it into FirebaseConfigPreferencesStorage, so later preference reads see
 * that value. refreshConfig is gated by a flag in AppPreferencesStorage. The class keeps no state
 * of its own beyond its injected collaborators.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config.RemoteConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.OpenAiPresetsModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAIConfigRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.ImeBannerConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.InappReviewConfigDataSource

class RemoteConfigInteractorImpl(
    private val aiTuneConfigRepository: OpenAIConfigRepository,
    private val appPreferencesStorage: AppPreferencesStorage,
    private val firebasePreferencesStorage: FirebaseConfigPreferencesStorage,
    private val inappReviewConfigDataSource: InappReviewConfigDataSource,
    private val imeBannerConfigDataSource: ImeBannerConfigDataSource,
) : RemoteConfigInteractor {
    /**
     * Copies the remote presets into preferences through the repository (its clearConfig).
     */
    override suspend fun fetchAndActivate() {
        aiTuneConfigRepository.clearConfig()
    }

    /**
     * Once the keyboard review flag is set, the stored apply-click count keeps its last written
     * value, and later changes in the data source no longer reach preferences.
     */
    override suspend fun refreshConfig() {
        // Skip once an in-app review has already been requested from the keyboard
        if (appPreferencesStorage.inappReviewKeyboardRequested) {
            return
        }
        val count = inappReviewConfigDataSource.reviewApplyCount
        firebasePreferencesStorage.imeApplyButtonClickCountForInappReview = count
    }

    /**
     * Returns the repository result directly; unlike the other two read paths, nothing is written
     * to preferences here.
     */
    override suspend fun getOpenAiPresets(): OpenAiPresetsModel = aiTuneConfigRepository.getConfig()

    override fun getKeyboardAIFreeUsageCount(): Int {
        // The value read is also written to preferences before returning.
        val value = imeBannerConfigDataSource.keyboardAiFreeUsage
        firebasePreferencesStorage.aiFreeUsageCount = value
        return value
    }
}
