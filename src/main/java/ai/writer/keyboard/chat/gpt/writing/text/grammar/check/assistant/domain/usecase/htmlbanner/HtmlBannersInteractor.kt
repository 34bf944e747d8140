/*
 * Groups the dependencies the HTML banner use cases read from: a banner repository, purchase data,
 * resources, billing and two preference stores. It holds no logic of its own.
 * emitOnboardingBanners reads its repository property directly to look up banners by folder name.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.HtmlBannerRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider

/**
 * Every property is a public val, so callers read the dependencies straight from the instance.
 */
class HtmlBannersInteractor(
    val repository: HtmlBannerRepository,
    val purchaseRepository: PurchaseRepository,
    val resourceProvider: ResourceProvider,
    val billingInteractor: BillingInteractor,
    val preferencesStorage: AppPreferencesStorage,
    val firebaseConfigPreferencesStorage: FirebaseConfigPreferencesStorage,
)
