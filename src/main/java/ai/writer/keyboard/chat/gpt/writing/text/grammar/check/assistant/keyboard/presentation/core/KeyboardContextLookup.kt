/*
 * Resolves the keyboard's themed context from any context or view by walking down each wrapper's
 * base context. Every view helper here goes through wrapperOf, so a view from outside the keyboard
 * makes each of them throw.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.WritelyImeService
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.interfaces.InstanceProvider

import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * The keyboard's themed context behind this context (views inflated by the keyboard get it or a
 * wrapper of it).
 */
fun Context.wrapperOf(): KeyboardContextThemeWrapper {
    var context: Context? = this
    while (context is ContextWrapper) {
        // The first match going inward wins, so of two nested theme wrappers the outer one is
        // returned.
        if (context is KeyboardContextThemeWrapper) return context
        context = context.baseContext
    }
    // Reached when a context that is not a ContextWrapper ends the chain, including this one.
    throw IllegalStateException("$this is not a keyboard context")
}

fun View.getKeyboardContextThemeWrapper(): KeyboardContextThemeWrapper = context.wrapperOf()

fun View.findKeyboardContextThemeWrapper(): KeyboardContextThemeWrapper = context.wrapperOf()

fun imeServiceOf(view: View): WritelyImeService = view.context.wrapperOf().imeService

fun contextOf(view: View): KeyboardContextThemeWrapper = view.context.wrapperOf()

fun keyboardContext(view: View): KeyboardContextThemeWrapper = view.context.wrapperOf()

fun findKeyboardComponent(view: View): InstanceProvider = view.context.wrapperOf().instanceProvider
