/*
 * Checks whether this app's package is an enabled input method and whether it is the default one
 * in secure settings. The keyboard-named functions only delegate to these two checks.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

object InputMethodUtils {

    fun isImeEnabled(context: Context): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        // A missing input method service gives an empty list, so the check returns false.
        val imeList = if (imm == null) listOf() else (imm as InputMethodManager).enabledInputMethodList

        return imeList.any { it.packageName == context.packageName }
    }

    fun isDefaultImeSelected(context: Context): Boolean {
        val defaultIme = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )

        // This is a substring match on the stored component string, and a null setting gives
        // false.
        return defaultIme?.contains(context.packageName) == true
    }

    fun isKeyboardEnabled(context: Context) = isImeEnabled(context)

    fun isKeyboardSelected(context: Context) = isDefaultImeSelected(context)
}
