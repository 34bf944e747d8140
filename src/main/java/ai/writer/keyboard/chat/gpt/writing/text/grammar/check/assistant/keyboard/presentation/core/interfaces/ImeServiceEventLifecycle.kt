/*
 * Optional callbacks for components that follow IME service events. Each method defaults to doing
 * nothing, so an implementer overrides only the events it needs.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.interfaces

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorInstance

import android.content.res.Configuration

import androidx.viewbinding.ViewBinding

interface ImeServiceEventLifecycle {
    fun onCreate() = Unit
    fun onConfigurationChanged(newConfig: Configuration) = Unit
    fun onViewBound(binding: ViewBinding) = Unit
    fun onInputViewShown(isShown: Boolean) = Unit
    fun onEditorChanged(instance: EditorInstance) = Unit
    fun onReset() = Unit
}
