/*
 * Resolves the privacy policy and terms of use links. When the network is available, it returns
 * the URL strings from resources. Otherwise it copies the bundled HTML from assets/gdpr into the
 * external cache once and exposes the file through a FileProvider content URI. Both getters share
 * getGdprFile and differ only in the string resource and file name.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.isNetworkAvailable
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import java.io.File
import java.io.FileOutputStream
import kotlin.io.use
import timber.log.Timber

class GdprInteractor(private val context: Context, private val resourceProvider: ResourceProvider) {
    
    /**
     * Получить [File] из assets.
     */
    fun getGdprFile(context: Context, fileName: String): File {
        val outFile = File(context.externalCacheDir.toString(), fileName)
        
        // Copies only when the file is missing, so later calls reuse the cached copy without
        // reading the assets again.
        if (!outFile.exists()) {
            // use closes both streams even if the copy throws.
            FileOutputStream(outFile).use { out ->
                resourceProvider.resources.assets.open("gdpr/$fileName").use { input ->
                    input.copyTo(out)
                }
            }
        }
        
        return outFile
    }
    
    fun getPrivacyPolicyUri(): Uri {
        val uri = if (context.isNetworkAvailable()) {
            resourceProvider.getString(R.string.privacy_policy_url).toUri()
        } else {
            val file = getGdprFile(context, GDPR_FILE_PRIVACY_POLICY)
            
            // The authority is the package name plus .provider, which must match a declared
            // FileProvider covering the cache path, or getUriForFile throws
            // IllegalArgumentException.
            FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
        }
        
        Timber.d("getUrlPrivacyPolicy() :: $uri")
        
        return uri
    }
    
    fun getTermsOfUseUri(): Uri {
        val uri = if (context.isNetworkAvailable()) {
            resourceProvider.getString(R.string.terms_use_url).toUri()
        } else {
            val file = getGdprFile(context, GDPR_FILE_TERMS_OF_USE)
            
            FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
        }
        
        Timber.d("getUrlTermsOfUse() :: $uri")
        
        return uri
    }
    
    companion object {
        
        private const val GDPR_FILE_PRIVACY_POLICY = "privacy_policy.html"
        private const val GDPR_FILE_TERMS_OF_USE = "terms_of_use.html"
        
    }
    
}
