/*
 * Holds main-screen state: a bottom navigation visibility flag, one-off events and the latest
 * license status. On creation it registers with the license helper and seeds the stored install
 * version. It then sets up keyboard themes and Latin layouts on the IO dispatcher and starts
 * collectors for the error and HTML banner flows. Tab taps go to analytics, and onCleared
 * unregisters from the helper so the helper can shut down once no model remains.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats.TabClickChatEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection.TabClickPromptEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.vending.licensing.callback.LicenseCallback
import com.google.android.vending.licensing.callback.LicenseCheckerHelper
import com.google.android.vending.licensing.callback.StatusLicense

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements LicenseCallback so that h receives results, and delegates event and view state
 * handling; view state starts with the bottom navigation hidden.
 */
class MainViewModel(
    applicationContext: Application,
    val licenseChecker: LicenseCheckerHelper,
    appPreferencesStorage: AppPreferencesStorage,
    private val exceptionsFlow: ExceptionsFlow,
    private val htmlBannerStateFlow: HtmlBannerStateFlow,
    private val keyboardLatinLayoutInteractor: KeyboardLatinLayoutInteractor,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
    private val analyticInteractor: AnalyticInteractor,
    val dispatcherProvider: DispatcherProvider,
    private val singleEventObserver: SingleBufferedEventObserver<MainViewModel.Event>,
) : AndroidViewModel(applicationContext),
    LicenseCallback,
    SingleBufferedEventObserver<MainViewModel.Event> by singleEventObserver,
    ViewStateDelegate<MainViewModel.ViewState> by ViewStateDelegateImpl(MainViewModel.ViewState(isVisibleBottomNavigation = false)) {

    /**
     * Starts at RETRY until the first h call replaces it.
     */
    val statusLicenseLiveData = MutableLiveData<StatusLicense>(StatusLicense.RETRY)

    init {
        // Registers before any check can report; with LicenseCheckerHelperImpl this adds the model
        // to the set that h forwards to.
        licenseChecker.i(this)
        // Written only when empty, so the first stored value is kept across later launches.
        if (appPreferencesStorage.installReleaseVersion.isEmpty()) {
            val initVersion = "1.8.2"
            appPreferencesStorage.installReleaseVersion = initVersion
        }
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            keyboardThemeInteractor.prepare()
            val selectedThemeId = keyboardThemeInteractor.selectedThemeFlow.value
            val selectedTheme = keyboardThemeInteractor.getThemeById(selectedThemeId)
            // A stored selection that still resolves is kept. Only a missing theme falls back to
            // the default, and if there is no default, nothing is selected.
            if (selectedTheme != null) return@launch
            val defaultTheme = keyboardThemeInteractor.getDefaultTheme()
            keyboardThemeInteractor.selectTheme(defaultTheme?.id ?: return@launch)
        }
        // Both collectors run on viewModelScope's default dispatcher and stop when the scope is
        // cancelled as the model is cleared.
        viewModelScope.launch {
            exceptionsFlow.flow.collect(ErrorFlowCollector(this@MainViewModel))
        }
        viewModelScope.launch {
            htmlBannerStateFlow.flow.collect(BannerFlowCollector(this@MainViewModel))
        }
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            keyboardLatinLayoutInteractor.loadLatinLayouts()
        }
    }

    fun onCheckVisibleBottomNavigation(menuItemId: Int) {
        viewModelScope.launch {
            // Is true only for the three graph ids in menuItemIds; ViewStateCopier turns it into
            // the next state, whose flag BottomNavInsetsListener reads.
            val containsId = menuItemIds.contains(menuItemId)
            reduce { state -> ViewStateCopier(containsId).invoke(state) as ViewState }
        }
    }

    fun onTabTapChat() {
        viewModelScope.launch {
            analyticInteractor.track(TabClickChatEvent())
        }
    }

    fun onTabTapPrompt() {
        viewModelScope.launch {
            analyticInteractor.track(TabClickPromptEvent())
        }
    }

    override fun onCleared() {
        Timber.d("onCleared()")
        val context = getApplication<Application>()
        // Clears the in-memory caches, then the network cache directory and its files.
        LottieCompositionFactory.clearCache(context)
        // Unregisters last; with LicenseCheckerHelperImpl, the final model to leave cancels
        // pending retries and destroys the license checker.
        licenseChecker.b(this)
    }

    override fun h(statusLicense: StatusLicense) {
        // postValue lets results arrive from any thread. Observers get them on the main thread,
        // and several posts made before delivery collapse to the latest.
        statusLicenseLiveData.postValue(statusLicense)
    }

    interface Event {
        class ShowEvent(val text: CharSequence? = null) : Event {
            /**
             * Any two ShowEvent instances are equal, whatever their text.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is ShowEvent
            }

            override fun hashCode(): Int = throw NullPointerException()

            override fun toString(): String = "ShowEvent(value=null)"
        }

        data class ShowError(val value: Throwable) : Event
        data object DisableHtmlBanner : Event
    }

    /**
     * BottomNavInsetsListener combines isVisibleBottomNavigation with keyboard visibility before
     * applying it.
     */
    data class ViewState(
        val isVisibleBottomNavigation: Boolean,
    )
}

/**
 * The bottom navigation's tabs (menu_bottom_navigation): chat, prompts, settings.
 */
internal val menuItemIds = listOf(R.id.nav_graph_chat, R.id.nav_graph_prompts, R.id.nav_graph_settings)
