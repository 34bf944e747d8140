package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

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

import com.airbnb.lottie.L
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.model.LottieCompositionCache
import com.google.android.vending.licensing.callback.LicenseCallback
import com.google.android.vending.licensing.callback.LicenseCheckerHelper
import com.google.android.vending.licensing.callback.StatusLicense

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Main screen state holder. Events and view state go through the delegates, and bottom navigation
 * starts hidden until a matching menu item is reported.
 */
class MainViewModel(
    applicationContext: Application,
    private val licenseCheckerHelper: LicenseCheckerHelper,
    appPreferencesStorage: AppPreferencesStorage,
    private val exceptionsFlow: ExceptionsFlow,
    private val htmlBannerStateFlow: HtmlBannerStateFlow,
    private val keyboardLatinLayoutInteractor: KeyboardLatinLayoutInteractor,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
    private val analyticInteractor: AnalyticInteractor,
    private val dispatcherProvider: DispatcherProvider,
    private val singleEventObserver: SingleBufferedEventObserver<MainViewModel.Event>,
) : AndroidViewModel(applicationContext),
    LicenseCallback,
    SingleBufferedEventObserver<MainViewModel.Event> by singleEventObserver,
    ViewStateDelegate<MainViewModel.ViewState> by ViewStateDelegateImpl(MainViewModel.ViewState(isVisibleBottomNavigation = false)) {

    /**
     * Starts at RETRY, so observers get a value before any license callback arrives.
     */
    val statusLicenseLiveData = MutableLiveData<StatusLicense>(StatusLicense.RETRY)

    init {
        // The same instance is passed to licenseCheckerHelper.b in onCleared.
        licenseCheckerHelper.i(this)
        // Written only when empty, so a stored value is never overwritten on later launches.
        if (appPreferencesStorage.installReleaseVersion.isEmpty()) {
            val initVersion = "1.8.2"
            appPreferencesStorage.installReleaseVersion = initVersion
        }
        // The default theme is selected only when the stored id resolves to no theme. A valid
        // selection is kept, and prepare() finishes before the lookup.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            keyboardThemeInteractor.prepare()
            val selectedThemeId = keyboardThemeInteractor.selectedThemeFlow.value
            val selectedTheme = keyboardThemeInteractor.getThemeById(selectedThemeId)
            if (selectedTheme != null) return@launch
            val defaultTheme = keyboardThemeInteractor.getDefaultTheme()
            keyboardThemeInteractor.selectTheme(defaultTheme.id)
        }
        // Both collectors run in viewModelScope, so collection stops when the view model is
        // cleared.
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

    /**
     * Bottom navigation is shown only for ids in MenuItemIds. Any other id hides it.
     */
    fun onCheckVisibleBottomNavigation(menuItemId: Int) {
        viewModelScope.launch {
            val containsId = MenuItemIds.contains(menuItemId)
            reduce(ViewStateCopier(containsId))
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

    /**
     * In-memory caches are cleared before the cache directory is removed.
     */
    override fun onCleared() {
        Timber.a("onCleared()")
        val context = getApplication<Application>()
        LottieCompositionFactory.a.clear()
        LottieCompositionCache.b.a.g(-1)
        val cacheDir = L.a(context).b()
        if (cacheDir.exists()) {
            // listFiles() returns null for a non-directory or an I/O error, and then nothing is
            // deleted. Only direct children are removed, because File.delete() does not remove a
            // non-empty directory.
            if (cacheDir.listFiles()?.isNotEmpty() == true) {
                cacheDir.listFiles()?.forEach { it.delete() }
            }
            cacheDir.delete()
        }
        // Done last, after the cache cleanup.
        licenseCheckerHelper.b(this)
    }

    /**
     * Each reported status is forwarded to statusLicenseLiveData.
     */
    override fun h(statusLicense: StatusLicense) {
        statusLicenseLiveData.h(statusLicense)
    }

    interface Event {
        class ShowEvent : Event {
            /**
             * Any two ShowEvent instances compare equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is ShowEvent
            }

            override fun hashCode(): Int = throw NullPointerException()

            override fun toString(): String = "ShowEvent(value=null)"
        }

        data class ShowError(val value: Throwable) : Event
        /**
         * A single instance, so repeated DisableHtmlBanner events are equal.
         */
        data object DisableHtmlBanner : Event
    }

    data class ViewState(
        val isVisibleBottomNavigation: Boolean,
    )
}
