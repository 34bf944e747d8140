/*
 * Carries the options screen's single navigation flag and rebuilds it from a Bundle passed during
 * navigation.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class OptionsFragmentArgs(val fromIme: Boolean = false) :
  NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OptionsFragmentArgs {
      bundle.setClassLoader(OptionsFragmentArgs::class.java.classLoader)
      val __fromIme : Boolean
      // An absent "from_ime" key falls back to false, the same as the constructor default.
      if (bundle.containsKey("from_ime")) {
        __fromIme = bundle.getBoolean("from_ime")
      } else {
        __fromIme = false
      }
      return OptionsFragmentArgs(__fromIme)
    }
  }
}
