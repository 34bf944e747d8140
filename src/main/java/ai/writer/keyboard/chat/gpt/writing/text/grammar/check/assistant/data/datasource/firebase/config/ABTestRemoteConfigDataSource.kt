/*
 * Declares two read-only text settings used for A/B test variants.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config

interface ABTestRemoteConfigDataSource {
    val onBoardingVariant: String
    val aiHintLine: String
}
