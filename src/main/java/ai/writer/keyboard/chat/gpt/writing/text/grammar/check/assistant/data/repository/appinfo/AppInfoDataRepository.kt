/*
 * Extends the version repository with suspend getters and setters for app-level flags, which the
 * implementation keeps in preferences.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo

interface AppInfoDataRepository: AppVersionInfoRepository {

    suspend fun getRatingShown(): Boolean

    suspend fun getOnboardingShown(): Boolean

    suspend fun setOnboardingShown()

    suspend fun setRatingShown()

    suspend fun markPurchaseRestoreTracked()
}
