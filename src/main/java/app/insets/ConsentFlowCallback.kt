/*
 * Adapts several Google library callback interfaces onto one class that stores owner and payload
 * untyped and casts them inside each override. Window insets go to a function held in owner. A
 * consent update either shows a form or reports dismissal. A Firebase component is built inside a
 * trace section, and a remote config container is stored in its cache client. Uploader work either
 * passes items on or logs dropped-event counts. Task continuations, chosen by kind, hand off to
 * the fetch handler, record fetch status, or finish a realtime connection attempt. A wrong owner
 * or payload type fails only when that callback fires.
 */
package app.insets

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.AppsFlyerStarter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import app.consent.ConsentCallback
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzav
import com.google.android.gms.internal.consent_sdk.zzbp
import com.google.android.gms.internal.consent_sdk.zzcr
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import java.util.Date

/**
 * kind is read only by execute and by the then that takes a Task; the other overrides ignore it.
 */
class ConsentFlowCallback(val owner: Any?, val kind: Int, val payload: Any?) :
    androidx.core.view.OnApplyWindowInsetsListener,
    com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener,
    com.google.firebase.components.ComponentFactory<Any?>,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>,
    com.google.android.gms.tasks.Continuation<Any?, Any?> {

    /**
     * owner must be a function of view, insets and Rect that returns a WindowInsetsCompat, such as
     * InsetsPaddingListener, which returns the insets it got; payload supplies the Rect.
     */
    override fun onApplyWindowInsets(v: android.view.View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        return (owner as (android.view.View, androidx.core.view.WindowInsetsCompat, android.graphics.Rect) -> Any?)(v, insets, payload as android.graphics.Rect) as androidx.core.view.WindowInsetsCompat
    }

    /**
     * Wraps the AppsFlyerStarter in a ConsentCallback, then either loads a form whose outcome goes
     * through listeners built around that callback, or reports dismissal at once.
     */
    override fun onConsentInfoUpdateSuccess() {
        val callback = ConsentCallback(1, payload as AppsFlyerStarter)
        val activity = owner as MainActivity
        val consentInformation = zza.a(activity).b()
        val consentStore = consentInformation.a
        // Stays 0 when c() is false, and 0 is neither 1 nor 3, so that case goes on to the form.
        var consentStatus = 0
        if (!consentStore.b.getBoolean("is_pub_misconfigured", false)) {
            if (consentInformation.c()) {
                consentStatus = consentStore.b.getInt("consent_status", 0)
            }
            // Shows the consent form unless the stored status is 1 or 3.
            if (consentStatus != 1 && consentStatus != 3) {
                val formLoader = zza.a(activity).c()
                zzcr.a()
                val listener = com.google.android.gms.internal.consent_sdk.zzbl(activity, callback)
                val errorListener = com.google.android.gms.internal.consent_sdk.zzbm(callback)
                zzcr.a()
                val form = formLoader.c.get() as zzbp?
                if (form == null) {
                    // With no form available, an error with code 3 goes to the error listener and
                    // the method returns without the dismissal call at the end.
                    errorListener.a(com.google.android.gms.internal.consent_sdk.zzg(3, "No available form can be built.").a())
                    return
                }
                (formLoader.a.zza() as zzav).b(form).a().zza().b(listener, errorListener)
                return
            }
        }
        // Reached when the misconfiguration flag is set or the status is 1 or 3; the callback is
        // told the form was dismissed, with a null error.
        callback.onConsentFormDismissed(null)
    }

    /**
     * owner names the trace section and payload is the Component whose factory builds the
     * instance; the finally ends the section even when the factory throws, so begin and end stay
     * paired.
     */
    override fun create(container: com.google.firebase.components.ComponentContainer): Any? {
        val tag = owner as String
        val component = payload as com.google.firebase.components.Component<*>
        try {
            android.os.Trace.beginSection(tag)
            return component.factory.create(container)
        } finally {
            android.os.Trace.endSection()
        }
    }

    /**
     * result is ignored: payload is stored in the cache client's c as a completed task under the
     * client's lock, and another completed task with the same container is returned.
     */
    override fun then(result: Any?): com.google.android.gms.tasks.Task<Any?> {
        val cacheClient = owner as com.google.firebase.remoteconfig.internal.ConfigCacheClient
        val containerValue = payload as com.google.firebase.remoteconfig.internal.ConfigContainer
        synchronized(cacheClient) {
            cacheClient.c = com.google.android.gms.tasks.Tasks.forResult(containerValue)
        }
        return com.google.android.gms.tasks.Tasks.forResult(containerValue)
    }

    /**
     * Both branches return null. Kind 3 passes the payload Iterable to uploader.c.w. Any other
     * kind treats payload as String keys to Int counts and calls uploader.i.d once per entry, so
     * {"x"=2} gives d(2, INVALID_PAYLOD, "x"), and an empty map makes no call.
     */
    override fun execute(): Any? {
        if (kind != 3) {
            val uploader = owner as com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
            payload as java.util.HashMap<Any?, Any?>
            for (entry in payload.entries) {
                uploader.i.d(
                    (entry.value as Int).toLong(),
                    com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.INVALID_PAYLOD,
                    entry.key as String,
                )
            }
            return null
        }
        (owner as com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader).c.w(payload as Iterable<*>)
        return null
    }

    /**
     * Kinds 6 and 7 use the task argument; every other kind ignores it and works on the Task held
     * in payload, finishing a realtime connection attempt for the client in owner.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        if (kind != 6) {
            if (kind != 7) {
                val client = owner as com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
                val trigger = payload as com.google.android.gms.tasks.Task<*>
                // Declared outside try so every exit path can close the connection and judge by
                // status; status stays null if the failure comes before the response code is read.
                var connection: java.net.HttpURLConnection? = null
                var status: Int? = null
                var success = true
                try {
                    // A false o() wraps the trigger's exception in an IOException, which the first
                    // handler catches with status still null.
                    if (!trigger.o()) {
                        val exception = trigger.exception
                        val cause: kotlin.Throwable? = exception
                        val error = java.io.IOException(cause)
                        throw error
                    }
                    synchronized(client) {
                        // b is set true before the connection is used, and set false under the
                        // same lock on every exit path below.
                        client.b = true
                    }
                    connection = trigger.result as java.net.HttpURLConnection
                    status = connection.responseCode
                    // Only a 200 resets c to 8, calls the metadata client's d, and runs c() on
                    // what j builds from the connection.
                    if (status == 200) {
                        synchronized(client) {
                            client.c = 8
                        }
                        client.o.d(0, com.google.firebase.remoteconfig.internal.ConfigMetadataClient.f)
                        client.j(connection).c()
                    }
                } catch (error: java.io.IOException) {
                    // Closes the stream, then retries or reports the failure.
                    com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.b(connection)
                    synchronized(client) {
                        client.b = false
                    }
                    if (status == null || com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.d(status)) {
                        success = success
                    } else {
                        success = false
                    }
                    if (success) {
                        client.k(Date(System.currentTimeMillis()))
                    }
                    if (success || status == 200) {
                        client.h()
                        return com.google.android.gms.tasks.Tasks.forResult(null)
                    }
                    // status!! cannot fail here, because a null status keeps success true and
                    // returns above. A 404 that d rejects gives a message ending "HTTP status
                    // code: 404". A 403 uses text that f reads from the error stream, and
                    // connection is non-null then because status was read from it.
                    var failureMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", status)
                    if (status == 403) {
                        failureMessage = com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.f(connection!!.errorStream)
                    }
                    client.g(
                        FirebaseRemoteConfigServerException(
                            status!!,
                            FirebaseRemoteConfigException.Code.UNKNOWN,
                            failureMessage,
                        )
                    )
                    return com.google.android.gms.tasks.Tasks.forResult(null)
                } catch (error: kotlin.Throwable) {
                    com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.b(connection)
                    synchronized(client) {
                        client.b = false
                    }
                    if (status == null || com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.d(status)) {
                        success = success
                    } else {
                        success = false
                    }
                    if (success) {
                        client.k(Date(System.currentTimeMillis()))
                    }
                    if (success || status == 200) {
                        client.h()
                    } else {
                        var failureMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", status)
                        if (status == 403) {
                            failureMessage = com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.f(connection!!.errorStream)
                        }
                        client.g(
                            FirebaseRemoteConfigServerException(
                                status!!,
                                FirebaseRemoteConfigException.Code.UNKNOWN,
                                failureMessage,
                            )
                        )
                    }
                    throw error
                }
                // status is non-null here because responseCode was read without throwing; this
                // path closes the connection and clears b after try, as the handlers do on theirs.
                val responseCode = status!!
                com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.b(connection)
                synchronized(client) {
                    client.b = false
                }
                val isRetryable = com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.d(responseCode)
                if (isRetryable) {
                    client.k(Date(System.currentTimeMillis()))
                }
                // An error is reported only for a code that d rejects and that is not 200; any
                // other code ends with h().
                if (!isRetryable && responseCode != 200) {
                    var message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode)
                    if (responseCode == 403) {
                        message = com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.f(connection!!.errorStream)
                    }
                    client.g(
                        FirebaseRemoteConfigServerException(
                            responseCode,
                            FirebaseRemoteConfigException.Code.UNKNOWN,
                            message,
                        )
                    )
                    return com.google.android.gms.tasks.Tasks.forResult(null)
                }
                client.h()
                return com.google.android.gms.tasks.Tasks.forResult(null)
            }
            // Kind 7 records the outcome of task in the metadata preferences. Success writes
            // status -1 with payload's time, a throttling failure writes 2, any other failure
            // writes 1, and a failure with no exception writes nothing. The same task is returned,
            // so later steps see its result.
            owner as com.google.firebase.remoteconfig.internal.ConfigFetchHandler
            val fetchTime = payload as Date
            if (task.o()) {
                val metadataClient = owner.h
                synchronized(metadataClient.b) {
                    metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                }
            } else {
                val exception = task.exception
                if (exception != null) {
                    if (exception is FirebaseRemoteConfigFetchThrottledException) {
                        val metadataClient = owner.h
                        synchronized(metadataClient.b) {
                            metadataClient.a.edit().putInt("last_fetch_status", 2).apply()
                        }
                    } else {
                        val metadataClient = owner.h
                        synchronized(metadataClient.b) {
                            metadataClient.a.edit().putInt("last_fetch_status", 1).apply()
                        }
                    }
                }
            }
            return task
        }
        // Kind 6 passes the task, 0 and the payload map to the fetch handler's b and returns what
        // it gives.
        return (owner as com.google.firebase.remoteconfig.internal.ConfigFetchHandler).b(task, 0, payload as java.util.HashMap<*, *>)
    }
}
