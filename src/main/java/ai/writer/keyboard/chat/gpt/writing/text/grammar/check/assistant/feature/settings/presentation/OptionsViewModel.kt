/*
 * Backs a settings screen: each tap handler launches a coroutine in viewModelScope, gathers data
 * from billing, preferences, use cases or resources, and either updates ViewState through reduce
 * or posts a one-shot Event through the delegated buffered observer for the UI to act on. Handlers
 * that touch storage, billing or analytics run on the IO dispatcher and switch to the main
 * dispatcher before touching the clipboard or posting. The layout name in the state stays empty
 * until onGetCurrentLatinLayout has been called and its flow has emitted.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.IGoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.PurchasesState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetNewUserUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetQonversionIdUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings.SettingsShareTappedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings.SettingsSupportTappedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings.SettingsThemeTappedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.copyToClipboard
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.BuildConfig
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.R
import android.app.Application
import android.net.Uri
import android.os.Build

import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.installations.FirebaseInstallations

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Both visibility flags come from one canRequestAds() call each, made once at construction;
 * afterwards only onResetConsentClicked changes any of them.
 */
class OptionsViewModel(
    val application: Application,
    private val analyticInteractor: AnalyticInteractor,
    val dispatcherProvider: DispatcherProvider,
    private val billingInteractor: BillingInteractor,
    private val getNewUserUseCase: GetNewUserUseCase,
    private val getQonversionIdUseCase: GetQonversionIdUseCase,
    private val gdprInteractor: GdprInteractor,
    private val keyboardLatinLayoutInteractor: KeyboardLatinLayoutInteractor,
    private val firebasePreferencesStorage: FirebaseConfigPreferencesStorage,
    private val resourceProvider: ResourceProvider,
    private val versionProvider: DataProvider<String>,
    private val consentManager: IGoogleMobileAdsConsentManager,
    singleEventObserver: SingleBufferedEventObserver<OptionsViewModel.Event>
) : ViewModel(),
    SingleBufferedEventObserver<OptionsViewModel.Event> by singleEventObserver,
    ViewStateDelegate<OptionsViewModel.ViewState> by ViewStateDelegateImpl(
        OptionsViewModel.ViewState(
            currentLatinLayoutType = "",
            isDevelopMode = BuildConfig.ENABLE_DEVELOP_FEATURES,
            isPrivacySettingsVisible = consentManager.canRequestAds(),
            isResetConsentVisible = consentManager.canRequestAds()
        )
    ) {

    /**
     * Immutable snapshot replaced through reduce { copy(...) }, so a change to one field keeps the
     * others as they were.
     */
    data class ViewState(
        val currentLatinLayoutType: String,
        val isDevelopMode: Boolean,
        val isPrivacySettingsVisible: Boolean,
        val isResetConsentVisible: Boolean
    )

    /**
     * One-shot commands for the screen, delivered through SingleBufferedEventObserver rather than
     * kept in ViewState, so they are not part of the state snapshot.
     */
    sealed interface Event {

        data object RevokeSubscription : Event

        data class ShowPurchasesInfo(val infoString: String) : Event

        data class ShowToastEvent(val message: String) : Event

        data object OpenKeyboardGalleryThemesEvent : Event

        data class OpenWebBrowserEvent(val uri: Uri) : Event

        /**
         * The MIME type defaults to plain text; onShareClick sets only the text.
         */
        data class StartShareEvent(val type: String = "text/plain", val text: String) : Event

        /**
         * onRateUsClick fills this with a URL prefix already joined to the package name.
         */
        data class OpenRateUsEvent(val licensingUrl: String) : Event

        data object OpenLatinLayoutEvent : Event

        data class ShowAiPresets(val jsonString: String) : Event

        data object ShowPrivacyOptionsForm : Event

        data object ResetConsent : Event
    }

    fun onCancelTestSubscriptions() {
        // acknowledgePurchases runs on the IO dispatcher, and RevokeSubscription is posted only
        // after it returns, on the main dispatcher.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            billingInteractor.acknowledgePurchases()
            withContext(dispatcherProvider.mainDispatcher) {
                Event.RevokeSubscription.post()
            }
        }
    }

    fun onPurchasesInfoClicked() {
        // Each call starts its own collection of purchasesState, which lasts as long as the flow
        // emits and the scope lives; every Purchases emission posts a fresh info event, and other
        // state types are skipped.
        viewModelScope.launch {
            billingInteractor
                .purchasesState
                .collect { purchasesStates ->
                    if (purchasesStates is PurchasesState.Purchases) {
                        val skus = purchasesStates.list.map { it.sku }
                        // For skus ["a", "b"] the text is "\n - a\n - b"; an empty list shows the
                        // purchases_empty resource string instead.
                        val infoString = if (skus.isEmpty()) {
                            resourceProvider.getString(R.string.purchases_empty)
                        } else {
                            buildString {
                                skus.forEach { append("\n - $it") }
                            }
                        }
                        Event.ShowPurchasesInfo(infoString).post()
                    }
                }
        }
    }

    fun onCopyFirebaseTokenClicked() {
        viewModelScope.launch {
            // The installation id comes back as a Task, so the coroutine does not wait for it; the
            // success or failure listener posts the matching toast when the task finishes.
            val task = FirebaseInstallations.getInstance().id
            task.addOnSuccessListener { token ->
                copyToClipboard(application.applicationContext, "FirebaseInstallationId ", token)
                Event.ShowToastEvent("FirebaseInstallationId copied").post()
            }
            task.addOnFailureListener {
                Event.ShowToastEvent("FirebaseInstallationId not copied").post()
            }
        }
    }

    fun onCopyFirebaseInstanceClicked() {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // The stored instance id is read on the IO dispatcher; copying and the toast happen on
            // the main dispatcher.
            val firebaseInstance = firebasePreferencesStorage.firebaseAppInstanceId
            withContext(dispatcherProvider.mainDispatcher) {
                copyToClipboard(application.applicationContext, "FirebaseAppInstanceId ", firebaseInstance)
                Event.ShowToastEvent("FirebaseAppInstanceId copied").post()
            }
        }
    }

    fun onCopyQonversionUserIdClicked() {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            val userId = getQonversionIdUseCase()
            withContext(dispatcherProvider.mainDispatcher) {
                // A null id becomes empty text, so the copy and the toast still happen.
                copyToClipboard(application.applicationContext, "QonversionUserId ", userId.orEmpty())
                Event.ShowToastEvent("QonversionUserId copied").post()
            }
        }
    }

    /**
     * distinctUntilChanged drops repeated equal layout lists, and flowOn runs the upstream and the
     * mapping on the IO dispatcher while reduce runs in the collector's context. The first enabled
     * layout wins; with no enabled layout, first throws NoSuchElementException inside this
     * coroutine. collectLatest cancels an unfinished reduce when a newer layout arrives.
     */
    fun onGetCurrentLatinLayout() {
        viewModelScope.launch {
            keyboardLatinLayoutInteractor
                .getLayoutFlow()
                .distinctUntilChanged()
                .map { keyboardLayoutTypes ->
                    keyboardLayoutTypes.first { it.isEnabled }
                }
                .flowOn(dispatcherProvider.ioDispatcher)
                .collectLatest { keyboardLayoutType ->
                    reduce {
                        copy(currentLatinLayoutType = keyboardLayoutType.latinLayoutName)
                    }
                }
        }
    }

    /**
     * Only records analytics; no Event is posted here.
     */
    fun onOpenKeyboardGalleryThemesClick() {
        viewModelScope.launch {
            analyticInteractor.track(SettingsThemeTappedEvent())
        }
    }

    fun onOpenAiPresetsClicked() {
        viewModelScope.launch {
            // The stored presets string is passed on as is, as the jsonString of ShowAiPresets.
            val states = firebasePreferencesStorage.aiTuneParameterPresents
            Event.ShowAiPresets(states).post()
        }
    }

    fun onTermsOfUseClick() {
        viewModelScope.launch {
            Event.OpenWebBrowserEvent(gdprInteractor.getTermsOfUseUri()).post()
        }
    }

    fun onPrivacyPolicyClick() {
        viewModelScope.launch {
            Event.OpenWebBrowserEvent(gdprInteractor.getPrivacyPolicyUri()).post()
        }
    }

    /**
     * Tracks the tap, then builds a support URI whose query carries the device, OS, app version,
     * the Qonversion id, the result of billingInteractor.connect() as the premium flag, and the
     * new-user flag.
     */
    fun onSupportClick() {
        viewModelScope.launch {
            analyticInteractor.track(SettingsSupportTappedEvent())

            val qonversionId = getQonversionIdUseCase()
            val isSubscriber = billingInteractor.connect()
            val isNewUser = getNewUserUseCase()

            // Only spaces are removed, so a model such as "Pixel 7" becomes "Pixel7"; other
            // characters are appended without URL encoding.
            val deviceModel = Build.MODEL.trim().replace(" ", "")
            val deviceOS = Build.VERSION.RELEASE.trim().replace(" ", "")
            val appVersion = versionProvider.provide()

            val supportEmailUri = resourceProvider.getString(R.string.support_uri)

            // The result looks like support_uri +
            // "?devname=Pixel7&osver=14&appver=...&conversionid=...&isprem=true&isnew=false". A
            // null Qonversion id is written as the text "null", because StringBuilder.append does
            // that for null.
            val uriString = buildString {
                append(supportEmailUri)
                append("?devname=")
                append(deviceModel)
                append("&osver=")
                append(deviceOS)
                append("&appver=")
                append(appVersion)
                append("&conversionid=")
                append(qonversionId)
                append("&isprem=")
                append(isSubscriber)
                append("&isnew=")
                append(isNewUser)
            }

            Event.OpenWebBrowserEvent(uriString.toUri()).post()
        }
    }

    fun onShareClick() {
        // Both the analytics call and the resource lookup run on the IO dispatcher; only posting
        // the share event returns to main.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            analyticInteractor.track(SettingsShareTappedEvent())
            val defaultMessage = resourceProvider.getString(R.string.share_app_message)
            withContext(dispatcherProvider.mainDispatcher) {
                Event.StartShareEvent(text = defaultMessage).post()
            }
        }
    }

    fun onRateUsClick() {
        viewModelScope.launch {
            val licensingUrl = resourceProvider.getString(R.string.licensing_url_pl)
            // The rate-us URL is the licensing_url_pl string with the app package name joined
            // directly to its end.
            Event.OpenRateUsEvent(licensingUrl + resourceProvider.packageName).post()
        }
    }

    /**
     * Hides only the privacy-settings entry; isResetConsentVisible keeps its value and no
     * ResetConsent event is posted here.
     */
    fun onResetConsentClicked() {
        viewModelScope.launch {
            reduce {
                copy(isPrivacySettingsVisible = false)
            }
        }
    }
}
