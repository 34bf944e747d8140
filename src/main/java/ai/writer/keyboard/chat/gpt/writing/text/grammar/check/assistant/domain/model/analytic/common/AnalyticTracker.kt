/*
 * Lists the four analytics destinations an event or property can target.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common

enum class AnalyticTracker {
    AMPLITUDE,
    FIREBASE_CRASHLYTICS,
    FIREBASE,
    APPS_FLYER
}
