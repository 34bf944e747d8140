/*
 * Adapts one object to many callback interfaces from Android, Play services, Firebase and
 * navigation libraries, so one class can be passed wherever any of those listeners is expected.
 * Each instance pairs a kind number with a target. Every callback casts target to the type it
 * needs and forwards to it, so a target of the wrong type fails with ClassCastException only when
 * that callback runs. Only c, g, h and i branch on kind; the other callbacks ignore it. The two
 * constructor values are the only state, and neither changes after construction.
 */
package app.dispatch

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.PromptsUpdateFunction
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.AppsFlyerStarter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.SplashSyncFirebaseConfigAction
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import java.io.File
import java.util.Objects
import java.util.concurrent.CountDownLatch
import okhttp3.EventListener
import timber.log.Timber

class MultiCallbackAdapter(val kind: Int, val target: Any) : OnCompleteListener<Any?>,
    ConsentInformation.OnConsentInfoUpdateFailureListener, NavigationBarView.OnItemSelectedListener, ViewBinding,
    OnSuccessListener<Any?>, InputConnectionCompat.OnCommitContentListener, CancellationSignal.OnCancelListener,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand, ComponentFactory<Any?>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>, EventListener.Factory {

    // Expands or collapses the bottom sheet when the drag handle is activated.
    override fun a(view: View): Boolean {
        val handleView = target as BottomSheetDragHandleView
        val handled: Boolean
        // When handleView.C is false, the handle reports the event as unhandled and leaves the
        // sheet state untouched.
        if (!handleView.C) {
            handled = false
        } else {
            val behavior: BottomSheetBehavior<*> = handleView.v
            val fitToContents = behavior.b
            val state = behavior.L
            // The final state depends on the current one. State 4 goes to 3 and state 3 goes to 4
            // when fitToContents is true; otherwise both go to 6. Any other state goes to 3, or to
            // 4 when handleView.D is false.
            var newState = 6
            var fallbackState = 3
            if (state == 4) {
                if (fitToContents) {
                    newState = fallbackState
                }
            } else if (state == 3) {
                if (fitToContents) {
                    newState = 4
                }
            } else {
                if (!handleView.D) {
                    fallbackState = 4
                }
                newState = fallbackState
            }
            behavior.a(newState)
            handled = true
        }
        return handled
    }

    /**
     * Turns a SessionEvent into a string through SessionEvents.b.b and returns that string's UTF-8
     * bytes. Any other input type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        val event = o as SessionEvent
        val encoded = SessionEvents.b.b(event)
        return encoded.toByteArray(Charsets.UTF_8)
    }

    /**
     * Navigates to the menu item's id. It returns true only when navigation does not throw and the
     * destination reached afterwards passes NavigationUI.a for that id. The bar uses this result
     * to decide whether to show the item as selected.
     */
    override fun b(item: MenuItem): Boolean {
        val navController = target as NavController
        val builder = NavOptions.Builder()
        var selected = true
        builder.a = true
        builder.b = true
        // A current destination with a parent graph is required; if either is null, the !! throws
        // NullPointerException before any navigation.
        val destination: NavDestination = navController.f()!!
        val parent: NavGraph = destination.e!!
        // Which of the two fixed sets of four values goes into builder.f to builder.i depends on
        // whether the item id resolves, in the parent graph, to an activity destination.
        if (parent.v(item.itemId, true) is ActivityNavigator.Destination) {
            builder.f = 2130772012
            builder.g = 2130772013
            builder.h = 2130772014
            builder.i = 2130772015
        } else {
            builder.f = 2130837538
            builder.g = 2130837539
            builder.h = 2130837540
            builder.i = 2130837541
        }
        // Only the 0x30000 bits of the item's order are tested. An order of 0 or 5 masks to 0 and
        // adds the graph-derived options below, while 0x10000 masks to nonzero and skips them.
        val order = item.order and 0x30000
        var result = false
        if (order == 0) {
            val graph = navController.g()
            builder.c = NavGraph.Companion.a(graph).E
            builder.d = false
            builder.e = true
        }
        val options = builder.a()
        // An IllegalArgumentException from navigation is caught rather than thrown, and the method
        // then returns false because result is still false.
        try {
            navController.k(item.itemId, null, options)
            val current = navController.f()
            if (current == null || !NavigationUI.a(current, item.itemId)) {
                selected = false
            }
            result = selected
        } catch (ignored: IllegalArgumentException) {
            val itemId = item.itemId
            val context: Context = navController.a
            NavDestination.Companion.b(context, itemId)
            Objects.toString(navController.f())
        }
        return result
    }

    /**
     * Kind 13 returns the target itself as the component and ignores the container. Every other
     * kind passes target, as a Qualified, together with the container to RemoteConfigRegistrar.a.
     */
    override fun c(container: ComponentContainer): Any? {
        when (kind) {
            13 -> return target
            else -> return RemoteConfigRegistrar.a(target as Qualified<*>, container)
        }
    }

    /**
     * Logs the consent error using its b and a values, then still invokes the AppsFlyerStarter, so
     * a failed consent update does not stop that call.
     */
    override fun d(error: FormError) {
        Timber.a.a(
            com.google.android.gms.internal.measurement.a_2.q(
                StringBuilder("[Writely][CMP] onRequestConsentError with ").append(error.b).append(" ("),
                error.a,
                ")"
            )
        )
        (target as AppsFlyerStarter).invoke()
    }

    /**
     * Hands the success value, unchanged and possibly null, to PromptsUpdateFunction.
     */
    override fun e(o: Any?) {
        (target as PromptsUpdateFunction).invoke(o)
    }

    /**
     * Ignores its input and applies Tasks.f to the FetchResponse held as target, so every call
     * works from that same response object.
     */
    override fun f(o: Any?): Task<Any?> {
        return Tasks.f<Any?>(target as ConfigFetchHandler.FetchResponse)
    }

    /**
     * Runs as a SynchronizationGuard critical section. Kinds 8 and 9 return the store call's
     * result; kind 10 and every unlisted kind act only for their side effects and return null.
     */
    override fun g(): Any? {
        when (kind) {
            8 -> return (target as ClientHealthMetricsStore).c()
            9 -> return (target as EventStore).h()
            10 -> {
                (target as Uploader).i.a()
                return null
            }
            else -> {
                // Schedules work for every stored transport context.
                val initializer = target as WorkInitializer
                for (context in initializer.b.Q()) {
                    initializer.c.a(context, 1)
                }
                return null
            }
        }
    }

    override fun getRoot(): View {
        // The wrapped group itself is returned as the root view.
        return target as ViewGroup
    }

    /**
     * Kind 15 turns a report task into a Boolean. Every other kind counts down the latch held as
     * target, whatever the task's outcome.
     */
    override fun h(task: Task<Any?>): Any? {
        val target = this.target
        when (kind) {
            15 -> {
                val logger = Logger.a
                val succeeded: Boolean
                // For a successful task the report's file is deleted. The result stays true even
                // when deletion fails, which only changes the level passed to logger.a from 3 to
                // 5.
                if (task.o()) {
                    val report = task.l() as CrashlyticsReportWithSessionId
                    logger.a(3)
                    val file: File = report.b()
                    if (file.delete()) {
                        file.path
                        logger.a(3)
                    } else {
                        file.path
                        logger.a(5)
                    }
                    succeeded = true
                } else {
                    task.k()
                    logger.a(5)
                    // A failed task yields false after a logger call at level 5.
                    succeeded = false
                }
                return succeeded
            }
            else -> {
                (target as CountDownLatch).countDown()
                return null
            }
        }
    }

    /**
     * Kind 0 logs how the config fetch ended and invokes SplashSyncFirebaseConfigAction in all
     * three outcomes, so that action also runs after a failed fetch. Other kinds ignore the task
     * and invoke target as a Function0.
     */
    override fun i(task: Task<Any?>) {
        when (kind) {
            0 -> {
                if (task.o()) {
                    // A successful task's result must be a Boolean: true selects the remote
                    // message and false the local one, and a null result throws.
                    if (task.l() as Boolean) {
                        Timber.a.a("Remote config fetched and activated successfully")
                    } else {
                        Timber.a.a("Local config fetched and activated successfully")
                    }
                } else {
                    Timber.a.a("Remote config failed fetch and activate")
                }
                (target as SplashSyncFirebaseConfigAction).invoke()
            }
            else -> {
                (target as Function0<*>).invoke()
            }
        }
    }

    override fun j(provider: Provider<Any?>) {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy
        Logger.a.a(3)
        // The provider's value must be a CrashlyticsNativeComponent; it is stored through
        // proxy.b.set after a logger call at level 3.
        val component = provider.get() as CrashlyticsNativeComponent
        proxy.b.set(component)
    }

    override fun onCancel() {
        val operation = target as SpecialEffectsController.Operation
        operation.a()
    }
}
