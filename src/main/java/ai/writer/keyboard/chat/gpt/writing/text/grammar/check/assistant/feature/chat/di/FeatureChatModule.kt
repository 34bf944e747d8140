package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.ChatNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.config.ChatConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.ChatInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.CheckSubscriptionNeededToChatUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetCompletionUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetPromptQueryUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.SetChatInAppReviewRequestedUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.impl.CheckSubscriptionNeededToChatUseCaseImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

object FeatureChatModule {
    val module = module {
        // Every binding is a factory, so each injection builds a new instance and no state is
        // shared between callers.
        factory { ChatConfigAdapter(get()) }
        factory { ChatInteractor(get()) }
        // Each get() resolves by constructor parameter type, so all four dependency types must
        // have bindings.
        factory { GetCompletionUseCase(get(), get(), get(), get()) }
        factory { SetChatInAppReviewRequestedUseCase(get()) }
        factory { GetPromptQueryUseCase(get()) }
        factory<CheckSubscriptionNeededToChatUseCase> { CheckSubscriptionNeededToChatUseCaseImpl(get(), get(), get()) }
        factory { ChatNavigator() }
        // The prompt the chat was opened with is the one parameter; it is null for the chat tab.
        factory { params ->
            ChatViewModel(
                params.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(named("currentTimeProvider")), get(), androidApplication(), get(),
            )
        }
    }
}
