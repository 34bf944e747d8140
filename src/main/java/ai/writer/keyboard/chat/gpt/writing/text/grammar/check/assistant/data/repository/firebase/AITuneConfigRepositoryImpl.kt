/*
 * Supplies the AI Tune parameter presets by parsing JSON with Gson. The copy kept in preferences
 * is used first, and the bundled raw resource only when that copy is empty. clearConfig fetches
 * presets from the remote data source and stores them in preferences, so later getConfig calls
 * parse them.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.firebase

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.OpenAiPresetsModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAIConfigRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config.AITuneRemoteConfigDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider

import com.google.gson.Gson

import timber.log.Timber

class AITuneConfigRepositoryImpl(
    private val preferencesStorage: FirebaseConfigPreferencesStorage,
    private val resourceProvider: ResourceProvider,
    private val gson: Gson,
    private val aiTuneConfigDataSource: AITuneRemoteConfigDataSource,
) : OpenAIConfigRepository {
    @Suppress("BlockingMethodInNonBlockingContext")
    override fun getConfig(): OpenAiPresetsModel {
        var presentsConfig = preferencesStorage.aiTuneParameterPresents

        // An empty stored string falls back to the bundled raw resource. That text is never
        // written back, so it is read again on every call.
        if (presentsConfig.isEmpty()) {
            presentsConfig = resourceProvider.resources.openRawResource(R.raw.ai_tune_parameter_presents).bufferedReader().use {
                it.readText()
            }
        }

        return gson.fromJson(presentsConfig, OpenAiPresetsModel::class.java)
    }

    override fun clearConfig() {
        Timber.d("Starting get Remote config for AI Tune parameter presets")
        val config = aiTuneConfigDataSource.getOpenAiChatPresets()
        // The fetched string is saved as is, so an empty result sends getConfig back to the raw
        // resource.
        preferencesStorage.aiTuneParameterPresents = config
        Timber.d("Remote config was gotten { $config }")
    }
}
