/*
 * Decides whether the user must subscribe before chatting. It compares a free allowance of
 * successful requests, read from remote config, with the stored count of successful requests, and
 * asks billing only once that allowance is used up.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.config.ChatConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.CheckSubscriptionNeededToChatUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey

class CheckSubscriptionNeededToChatUseCaseImpl(
    private val configAdapter: ChatConfigAdapter,
    private val chatsPreferencesStorage: ChatsPreferencesStorage,
    private val billingInteractor: BillingInteractor
) : CheckSubscriptionNeededToChatUseCase {

    override suspend fun checkSubscriptionNeeded(): Boolean {
        val freeRequestsLimit = configAdapter.configManager.getLong(ConfigKey.FREE_REQUEST_LIMIT)
        val successRequests = chatsPreferencesStorage.successRequests
        // With a limit of 5, a count of 3 returns false without touching billing, while a count of
        // 5 or more falls through to the billing check.
        if (successRequests < freeRequestsLimit) return false
        val subscribed = billingInteractor.connect()
        // A true result from connect() counts as subscribed, so no subscription is needed.
        return !subscribed
    }
}
