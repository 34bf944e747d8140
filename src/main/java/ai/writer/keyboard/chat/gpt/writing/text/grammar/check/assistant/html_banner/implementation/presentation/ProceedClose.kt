/*
 * Closes the banner. It marks the state successful through ProceedCloseReducer, empties the stored
 * banner HTML and publishes Hide. It then tells the view to navigate back without saving campaign
 * data.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.WebViewModel.Event

import kotlinx.coroutines.CoroutineScope

suspend fun WebViewModel.proceedClose(scope: CoroutineScope) {
  send(scope = scope, reducer = ProceedCloseReducer)

  // Saving an empty string overwrites any stored banner HTML.
  bannerHtmlStorage.save("")
  htmlBannerStateBus().publish(HtmlBannerStateEvent.Hide)

  sendEvent(event = Event.NavigateBack(saveCampaignData = false))
}
