/*
 * Shared helpers for feature tests: one subscription purchase, a setter for the store's
 * subscription list, and a launcher for a returning user. The launcher records purchases,
 * onboarding and version while the store still holds the subscription. It then registers this
 * app's input method as enabled and default, starts MainActivity, and waits for the ready check
 * before emptying the store.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.PurchaseInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The single subscription the launcher puts in the store.
 */
val subscriber = Purchase("""{"productId":"ai.keyboard.android.sub.gr1.1y_20","purchaseToken":"t","orderId":"GPA.1"}""", "")

/**
 * Called with no arguments it sets an empty list, which is how the launcher makes the subscription
 * lapse.
 */
fun subscription(vararg purchases: Purchase) = BillingClient.setPurchasesForTest(
    GlobalContext.get().get<Application>(), BillingClient.ProductType.SUBS, purchases.toList())

/**
 * A returning user whose keyboard is set up starts the app: the splash opens the chat tab. The store
 * holds a subscription until the splash has decided; then it lapses, so the app runs for a free user.
 */
fun launchAsReturningUser(
    intent: Intent? = null,
    ready: (MainActivity) -> Boolean = { (it.findViewById<RecyclerView>(R.id.rvMessages)?.childCount ?: 0) > 0 },
): MainActivity {
    val koin = GlobalContext.get()
    val app = koin.get<Application>()
    subscription(subscriber)
    runBlocking {
        // Runs while the store still holds subscriber, together with the onboarding and version
        // bookkeeping the splash reads at start.
        koin.get<PurchaseInteractor>().restorePurchases()
        koin.get<SplashInteractor>().setOnboardingShown()
        // 1.8 is the same version the splash tests expect as installed.
        koin.get<SplashInteractor>().updateAppInfo(AppVersion(1, 8))
    }
    // The input method's id, derived from the package and service class, is the value written to
    // the default-input-method setting below.
    val ime = InputMethodInfo(app.packageName, "${app.packageName}.Ime", "Keyboard", null)
    shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
    // Both the enabled list and the secure default point at this app's keyboard.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    // The default ready check waits until the rvMessages list has at least one child.
    waitUntil { ready(activity) }
    // The store is emptied only after the ready check passes, so the code that runs next sees no
    // subscription.
    subscription()
    return activity
}
