/*
 * Handles a preparation that is ready. It publishes Ready on the banner state bus, logs the
 * preparation, waits 200 ms, then asks the view to start its animation.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.WebViewModel.Event
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.WebViewModel.Preparation

import kotlinx.coroutines.delay

import timber.log.Timber

internal suspend fun WebViewModel.onPreparationReady(isReady: Preparation) {
  htmlBannerStateBus().publish(HtmlBannerStateEvent.Ready)
  Timber.d("HtmlBanner reduce isReady:$isReady")
  // When called from the collectLatest in onViewCreated, a newer preparation cancels this wait, so
  // StartAnimation is not sent.
  delay(200)
  sendEvent(Event.StartAnimation())
}
