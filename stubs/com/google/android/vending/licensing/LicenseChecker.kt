// Stand-in for the Play Licensing Verification Library (LVL, com.google.android.vending.licensing; not served).
// Only the members the app calls. The licensing server it asks is a stand-in too and always answers "not
// licensed", so the licence check stays in force and refuses. There is no key: answers are checked against
// the request (nonce, package, version) only.
package com.google.android.vending.licensing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import java.security.SecureRandom

interface Policy {
    fun processServerResponse(response: Int)

    fun allowAccess(): Boolean

    companion object {
        const val LICENSED = 0x0100
        const val NOT_LICENSED = 0x0231
        const val RETRY = 0x0123
    }
}

interface LicenseCheckerCallback {
    fun allow(reason: Int)

    fun dontAllow(reason: Int)

    fun applicationError(errorCode: Int)

    companion object {
        const val ERROR_MISSING_PERMISSION = 6
    }
}

/** Keeps the last answer in memory; access is allowed only after a LICENSED answer. */
class ServerManagedPolicy(context: Context, obfuscator: AESObfuscator) : Policy {
    private var lastResponse = Policy.RETRY

    @Synchronized
    override fun processServerResponse(response: Int) {
        lastResponse = response
    }

    @Synchronized
    override fun allowAccess() = lastResponse == Policy.LICENSED
}

class AESObfuscator(salt: ByteArray, applicationId: String, deviceId: String?)

class NullDeviceLimiter {
    fun isDeviceAllowed(userId: String?) = Policy.LICENSED
}

class LicenseValidator(
    private val policy: Policy,
    private val deviceLimiter: NullDeviceLimiter,
    private val callback: LicenseCheckerCallback,
    private val nonce: Int,
    private val packageName: String,
    private val versionCode: String,
) {
    /** [signedData] is the server's "responseCode|nonce|packageName|versionCode|userId". */
    fun verify(responseCode: Int, signedData: String) {
        val fields = signedData.split('|')
        val matches = fields.size == 5 && fields[0] == responseCode.toString() && fields[1] == nonce.toString() &&
            fields[2] == packageName && fields[3] == versionCode
        val response = when {
            !matches -> Policy.NOT_LICENSED
            responseCode == Policy.LICENSED -> deviceLimiter.isDeviceAllowed(fields[4])
            else -> responseCode
        }
        policy.processServerResponse(response)
        if (policy.allowAccess()) callback.allow(response) else callback.dontAllow(response)
    }
}

class LicenseChecker(context: Context, private val policy: Policy) {
    private val packageName = context.packageName
    private val versionCode = context.packageManager.getPackageInfo(packageName, 0).longVersionCode.toString()
    private val random = SecureRandom()
    private val handler = Handler(HandlerThread("background thread").apply { start() }.looper)

    @Synchronized
    fun checkAccess(callback: LicenseCheckerCallback) {
        if (policy.allowAccess()) {
            callback.allow(Policy.LICENSED)
            return
        }
        val nonce = random.nextInt()
        val validator = LicenseValidator(policy, NullDeviceLimiter(), callback, nonce, packageName, versionCode)
        handler.post { validator.verify(Policy.NOT_LICENSED, serverAnswer(nonce)) }
    }

    // The stand-in licensing server: it knows no licensed user, so it answers NOT_LICENSED to every request.
    private fun serverAnswer(nonce: Int) = "${Policy.NOT_LICENSED}|$nonce|$packageName|$versionCode|"

    fun followLastLicensingUrl(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @Synchronized
    fun onDestroy() {
        handler.looper.quit()
    }
}
