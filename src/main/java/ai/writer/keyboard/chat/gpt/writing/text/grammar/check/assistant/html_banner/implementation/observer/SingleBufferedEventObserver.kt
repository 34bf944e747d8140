package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.observer

/**
 * Class for observing events that should be delivered only once after the subscription.
 *
 * The produced events will not be delivered twice.
 */
internal interface SingleBufferedEventObserver<Event>
