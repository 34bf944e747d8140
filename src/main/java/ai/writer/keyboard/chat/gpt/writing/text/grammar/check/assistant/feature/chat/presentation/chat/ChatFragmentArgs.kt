/*
 * Rebuilds the chat screen's navigation arguments from a Bundle, reading only an optional Prompt
 * stored under the key "prompt".
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class ChatFragmentArgs(
    val prompt: Prompt? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            // The class loader is set so that a Prompt stored in the bundle can be unmarshalled.
            bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
            val prompt : Prompt? 
            if (bundle.containsKey("prompt")) {
                // Prompt is a fixed type, so whenever the key is found this check gives the same
                // result, passing every time or throwing every time; a key mapped to null yields a
                // null prompt.
                if (Parcelable::class.java.isAssignableFrom(Prompt::class.java) ||
                        Serializable::class.java.isAssignableFrom(Prompt::class.java)) {
                    prompt = bundle.get("prompt") as Prompt?
                } else {
                    throw UnsupportedOperationException(Prompt::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives the same null prompt as the default value.
                prompt = null
            }
            return ChatFragmentArgs(prompt)
        }
    }
}
