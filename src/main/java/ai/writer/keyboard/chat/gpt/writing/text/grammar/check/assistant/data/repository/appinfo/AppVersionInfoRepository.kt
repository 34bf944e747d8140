package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion

/**
 * Both the saved and the default version are built by the same AppVersionProvider, so they compare
 * on major and minor only.
 */
interface AppVersionInfoRepository {

    /**
     * Get an application's saved version
     *
     * @return [AppVersion] object
     */
    suspend fun getSavedVersion(): AppVersion

    /**
     * Get the application version read from the installed package
     *
     * @return [AppVersion] object
     */
    suspend fun getDefaultVersion(): AppVersion

    /**
     * Set an application's version
     *
     * @param version - app version to save
     */
    suspend fun setSavedVersion(version: AppVersion)
}
