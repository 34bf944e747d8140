/*
 * Registers the chat feature's classes with Koin as factories, so every lookup builds a new
 * instance rather than reusing one. Each get() is resolved by Koin from the type of the matching
 * constructor parameter.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.config.ChatConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.ChatInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetCompletionUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetPromptQueryUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.SetChatInAppReviewRequestedUseCase
import org.koin.dsl.module
import app.di.KoinModuleLambda

object FeatureChatModule {
    val module = module {
        factory { ChatConfigAdapter(get()) }
        factory { ChatInteractor(get()) }
        // The four get() calls resolve, in order, OpenAICompletionRepository, BillingInteractor,
        // the ChatConfigAdapter defined above and AnalyticInteractor.
        factory { GetCompletionUseCase(get(), get(), get(), get()) }
        factory { SetChatInAppReviewRequestedUseCase(get()) }
        factory { GetPromptQueryUseCase(get()) }
        // The whole module (KoinModuleLambda case 21); its definitions replace the ones above of the
        // same type.
        KoinModuleLambda(21)(this)
    }
}
