/*
 * Runs one deferred action chosen by an integer code. It casts the single untyped target to the
 * type that action needs and, in most branches, hands it to a library or platform method. Code 0
 * runs a licensing check under a lock on the checker, code 4 recomputes a live value guarded by
 * atomic flags, code 5 sends pause and stop lifecycle events, and the other codes are single
 * delegating calls. The target must match the type its code expects, or the cast throws
 * ClassCastException before any work is done.
 */
package R

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.license.LicenseCheckerHelperImpl
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransition
import androidx.lifecycle.ComputableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.appsflyer.AFLogger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.vending.licensing.LicenseChecker
import com.google.android.vending.licensing.LicenseValidator
import com.google.android.vending.licensing.NullDeviceLimiter
import com.google.android.vending.licensing.util.Base64
import com.google.android.vending.licensing.util.Base64DecoderException
import com.qonversion.android.sdk.internal.QUserPropertiesManager
import com.qonversion.android.sdk.internal.logger.QExceptionManager
import app.dispatch.MultiCallbackAdapter

/**
 * Runs one of several deferred actions, selected by [kind], on [target].
 */
class TaskDispatcher(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        // Codes 0 to 8 each pick their own branch; every other value, including negatives, falls
        // to the last branch and must carry a QExceptionManager.
        when (kind) {
            0 -> {
                val helper = target as LicenseCheckerHelperImpl
                val checker = helper.licenseChecker
                val callback = helper.callback
                // Holding the checker's monitor for the whole branch keeps the connection check,
                // the bind and the queueing from interleaving with other threads that lock the
                // same checker.
                synchronized(checker) {
                    // When this check is true, the callback gets 256 and no validator is built or
                    // queued.
                    if (checker.d.a()) {
                        callback.d(256)
                    } else {
                        // Each run draws a new int from LicenseChecker.j for its validator.
                        val validator = LicenseValidator(
                            checker.d,
                            NullDeviceLimiter(),
                            callback,
                            LicenseChecker.j.nextInt(),
                            checker.f,
                            checker.g
                        )
                        val serviceConnection = checker.a
                        // With no connection yet, the checker itself is passed as the
                        // ServiceConnection to bind. The validator waits in queue i only if
                        // binding starts; otherwise it goes straight to checker.c.
                        if (serviceConnection == null) {
                            try {
                                // The intent action and target package come from Base64 strings
                                // decoded at run time.
                                val serviceIntent =
                                    Intent(String(Base64.a("Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U=")))
                                        .setPackage(String(Base64.a("Y29tLmFuZHJvaWQudmVuZGluZw==")))
                                if (checker.c.bindService(serviceIntent, checker, Context.BIND_AUTO_CREATE)) {
                                    checker.i.offer(validator)
                                } else {
                                    checker.c(validator)
                                }
                            } catch (e: SecurityException) {
                                // A SecurityException from binding reports 6 to the callback. A
                                // decode failure is only printed, so the callback hears nothing in
                                // that case.
                                callback.d(6)
                            } catch (e: Base64DecoderException) {
                                e.printStackTrace()
                            }
                        } else {
                            // With an existing connection, the validator is queued and checker.d()
                            // is called right away instead of binding again.
                            checker.i.offer(validator)
                            checker.d()
                        }
                    }
                }
            }

            1 -> {
                val view = target as View
                (view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(view, 0)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                FragmentTransition.c(target as ArrayList<View>, View.INVISIBLE)
            }

            3 -> {
                Fragment.d(target as Fragment)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = target as ComputableLiveData<Any?>
                // The do-while runs at least one pass and repeats only when this pass computed a
                // value and c was set again meanwhile, so a set that arrives during computation is
                // not lost.
                do {
                    var computed = false
                    // Only the thread that flips d from false to true computes; others skip the
                    // body and, since computed stays false, leave the loop.
                    if (liveData.d.compareAndSet(false, true)) {
                        try {
                            var value: Any? = null
                            // c is cleared before each call to a(), so a set that lands during a()
                            // triggers another call; only the last value is passed to h.
                            while (liveData.c.compareAndSet(true, false)) {
                                value = liveData.a()
                                computed = true
                            }
                            if (computed) {
                                liveData.b.h(value)
                            }
                        } finally {
                            // Resetting d in finally lets a later run compute even if a() or h()
                            // throws.
                            liveData.d.set(false)
                        }
                    }
                } while (computed && liveData.c.get())
            }

            5 -> {
                val owner = target as ProcessLifecycleOwner
                // The pause check runs first so that, with both counters at zero, one run sends
                // ON_PAUSE and then ON_STOP.
                if (owner.e == 0) {
                    owner.i = true
                    owner.C.f(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP goes out only when d is zero and i is true; i may have been set just
                // above or by an earlier run.
                if (owner.d == 0 && owner.i) {
                    owner.C.f(Lifecycle.Event.ON_STOP)
                    owner.v = true
                }
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                AFLogger.b(target as Function1<String, Unit>)
            }

            7 -> {
                val workInitializer = target as WorkInitializer
                val sCallback = MultiCallbackAdapter(11, workInitializer)
                workInitializer.d.b(sCallback)
            }

            8 -> {
                QUserPropertiesManager.a(target as QUserPropertiesManager)
            }

            else -> {
                QExceptionManager.b(target as QExceptionManager)
            }
        }
    }
}
