/*
 * A presenter that only relays events. Every SingleBufferedEventObserver member is delegated to
 * the injected observer, and its single event type carries a BannerPlacement for a banner to show.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement

internal class OpenAIUnlockPresenter(
    dispatcherProvider: DispatcherProvider,
    eventObserver: SingleBufferedEventObserver<Event>
) : SingleBufferedEventObserver<OpenAIUnlockPresenter.Event> by eventObserver {
    sealed class Event {
        data class ShowBannerEvent(val placementData: BannerPlacement) : Event()
    }
}
