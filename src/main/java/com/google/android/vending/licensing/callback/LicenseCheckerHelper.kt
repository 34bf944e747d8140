package com.google.android.vending.licensing.callback

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainViewModel

import android.content.Context

/**
 * Runs the licence check and hands its results to the registered view models.
 */
interface LicenseCheckerHelper {
    /** Unregisters [model]; the last one out stops the checker. */
    fun b(model: MainViewModel?)

    /** Runs the check, after a delay when the stored status is RETRY. */
    fun d()

    /** Opens the licensing page. */
    fun e(context: Context)

    /** Stores [statusLicense] and passes it to every registered view model. */
    fun h(statusLicense: StatusLicense)

    /** Registers [model] for results. */
    fun i(model: MainViewModel?)
}
