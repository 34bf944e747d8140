/*
 * Nests two empty objects that hold no members or values.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.abtest

object ABTestValues {
    
    object AIHintLineVariant
    
    object OnBoardingVariant
    
}
