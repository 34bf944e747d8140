/*
 * Finishes a successful banner. It clears the banner id through OnSuccessReducer, publishes Hide
 * on the state bus, and then sends OnSuccess to the view.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.WebViewModel.Event

import kotlinx.coroutines.CoroutineScope

fun WebViewModel.onSuccess(scope: CoroutineScope) {
  send(scope = scope, reducer = OnSuccessReducer)
  htmlBannerStateBus().publish(HtmlBannerStateEvent.Hide)
  sendEvent(event = Event.OnSuccess)
}
