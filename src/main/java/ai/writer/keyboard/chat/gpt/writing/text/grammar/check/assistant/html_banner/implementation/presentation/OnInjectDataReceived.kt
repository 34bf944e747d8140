/*
 * Parses the JSON string from the page into BannerInjectData and turns each in-app entry into a
 * trial or plain HtmlData item, using the map key as product id. The collected product ids are
 * refreshed through billingInteractor on the default dispatcher, and that call is skipped when
 * there are none. If billing returns product details, injectData combines them with the parsed
 * items. Otherwise the raw string is written back into the page and the view counts as injected.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.BannerInjectData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.htmldata.HtmlData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.HtmlBannerViewModel.Event

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import com.google.gson.Gson

import kotlinx.coroutines.withContext

import timber.log.Timber

internal suspend fun HtmlBannerViewModel.onInjectDataReceived(data: String) {
    val loadedData = Gson().fromJson(data, BannerInjectData::class.java)
    // A payload without an inapps object yields no items, so the flow ends in the fallback branch
    // below.
    val inapps = loadedData.inapps ?: emptyMap()

    // Entries lacking a required field are skipped; a present trial flag selects the trial variant.
    val htmlDataList: List<HtmlData> = inapps.mapNotNull { (key, value) ->
        if (value.trialAvailable != null) {
            val duration = value.duration ?: return@mapNotNull null
            // A missing duration type becomes an empty string instead of dropping the entry, while
            // a missing duration or price drops it.
            val durationType = value.durationType ?: ""
            val ratedPrice = value.ratedPrice
            val durationRate = value.durationRate
            val price = value.price ?: return@mapNotNull null
            val trialAvailable = value.trialAvailable ?: return@mapNotNull null
            val trialDuration = value.trialDuration ?: return@mapNotNull null
            val trialDurationType = value.trialDurationType ?: return@mapNotNull null
            HtmlData.HtmlBannerTrialData(
                key, duration, durationType, price, ratedPrice,
                durationRate, trialAvailable, trialDuration, trialDurationType
            )
        } else {
            val duration = value.duration ?: return@mapNotNull null
            val durationType = value.durationType ?: ""
            val price = value.price ?: return@mapNotNull null
            val ratedPrice = value.ratedPrice
            val durationRate = value.durationRate
            HtmlData.HtmlBannerData(key, duration, durationType, price, ratedPrice, durationRate)
        }
    }

    val productIds = htmlDataList.map { it.productId }
    Timber.d("[Writely][HtmlBanner] reduce start invalidateProductById: $productIds")

    // With an empty id list, billing is not called at all and the details list is empty.
    val detailsList = if (productIds.isEmpty()) {
        emptyList()
    } else {
        withContext(dispatcherProvider.default) {
            billingInteractor.invalidateProductsById(productIds)
        }
    }

    Timber.d("[Writely][HtmlBanner] detailsList=$detailsList")

    // With no product details, the page's own data is injected back and the view is marked
    // injected instead of calling injectData.
    if (detailsList.isEmpty()) {
        // Assigns the original JSON to the page's injectdata variable; for example, data
        // {"inapps":{}} becomes javascript:injectdata = {"inapps":{}}.
        post(Event.LoadUrl("javascript:injectdata = $data"))
        onWebViewInjected()
    } else {
        injectData(detailsList, htmlDataList)
    }
}
