/*
 * Declares a view model that exposes its one-off events by delegating every
 * SingleBufferedEventObserver member to the injected observer, so event buffering lives there
 * rather than here.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor

import androidx.lifecycle.ViewModel

internal class BillingViewModel(
	private val billingInteractor: BillingInteractor,
	private val dispatcherProvider: DispatcherProvider,
	private val singleEventObserver: SingleBufferedEventObserver<Event>,
	analytic: AnalyticInteractor,
	private val exceptionsEmitter: ExceptionsEmitter
) : ViewModel(),
	SingleBufferedEventObserver<BillingViewModel.Event> by singleEventObserver {

	/**
	 * Reports an outcome as exactly one of success, cancellation or error.
	 */
	sealed interface Event {

		data object Success : Event

		data object Cancelled : Event

		/**
		 * exception is nullable, so an error can be sent without a cause and receivers must handle
		 * null.
		 */
		data class Error(val exception: Throwable?) : Event
	}
}
