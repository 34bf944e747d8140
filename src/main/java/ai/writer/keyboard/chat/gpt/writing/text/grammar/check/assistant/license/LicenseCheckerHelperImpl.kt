/*
 * Runs Play licensing checks on behalf of registered MainViewModel instances and relays each
 * result to them. d posts retryTask to a Handler, and the callback reports back through h. h saves
 * the status string to AppPreferencesStorage and forwards it to every model. Models join with i
 * and leave with b, and the last one to leave cancels pending retries and destroys the checker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.license

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainViewModel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.provider.Settings

import app.factory.IndexedFactory

import com.google.android.vending.licensing.AESObfuscator
import com.google.android.vending.licensing.LicenseChecker
import com.google.android.vending.licensing.ServerManagedPolicy
import com.google.android.vending.licensing.callback.LicenseCheckerHelper
import com.google.android.vending.licensing.callback.MyLicenseCheckerCallback
import com.google.android.vending.licensing.callback.StatusLicense

import timber.log.Timber

class LicenseCheckerHelperImpl(
	context: Context,
	private val myLicenseCheckerCallback: MyLicenseCheckerCallback,
    private val storage: AppPreferencesStorage,
) : LicenseCheckerHelper {
	init {
		myLicenseCheckerCallback.a = this
	}

	private val handler = Handler()
	private val retryTask = Runnable {
		// R/TaskDispatcher kind 0, LVL's checkAccess: a cached allow answers at once, otherwise the
		// licensing service is asked and its answer reaches the callback.
		licenseChecker.checkAccess(myLicenseCheckerCallback)
	}
	/**
	 * A LinkedHashSet keeps one entry per model, null included, and notifies models in the order
	 * they registered.
	 */
	private val models = LinkedHashSet<MainViewModel?>()
	private val salt = lazy(IndexedFactory(5))

    /**
     * Reading salt.value here resolves the lazy during construction. The policy's stored data is
     * keyed to salt, package name and ANDROID_ID, so it does not carry over to another device or
     * app.
     */
    @SuppressLint("HardwareIds")
    private val licenseChecker = LicenseChecker(
		context,
		ServerManagedPolicy(
			context,
			AESObfuscator(
				salt.value as ByteArray,
				context.packageName,
				Settings.Secure.getString(
					context.contentResolver,
					Settings.Secure.ANDROID_ID
				)
			)
		)
	)

	override fun b(model: MainViewModel?) {
		models.remove(model)
		if (models.isEmpty()) {
			handler.removeCallbacks(retryTask)
			licenseChecker.onDestroy()
		}
	}

	override fun d() {
		// Example: a stored "RETRY" waits TEN_SECOND (10 000 ms) before checking. "LICENSED",
		// "DENIED" or an unmatched string, which is read as UNDEFINED, checks at once.
		if (StatusLicense.values().firstOrNull { it.toString() == storage.licenseStatus }
                ?: StatusLicense.UNDEFINED == StatusLicense.RETRY)
			handler.postDelayed(retryTask, TEN_SECOND)
		else handler.post(retryTask)
	}

    override fun e(context: Context) {
        try {
            // A context that is not an Application throws ClassCastException, which is caught and
            // only logged.
            licenseChecker.followLastLicensingUrl((context as Application))
        } catch (e: Exception) {
            Timber.d("Error for open activity %s", e.stackTrace)
        }
    }

	override fun h(statusLicense: StatusLicense) {
        storage.licenseStatus = statusLicense.toString()
		models.forEach { it?.h(statusLicense) }
	}

	override fun i(model: MainViewModel?) {
		models.add(model)
	}
}

// Constants
private const val TEN_SECOND = 10L * 1000
