package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.di

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.config.InAppReviewConfigAdapter
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.dsl.module

object InAppReviewModule {

  val koinModule = module {
    // The review config adapter is rebuilt per lookup, while the review managers are shared.
    factory { InAppReviewConfigAdapter(configManager = get()) }

    // single keeps one ReviewManager per Koin container. get() resolves the Context that
    // ReviewManagerFactory.create needs.
    single<ReviewManager> {
      ReviewManagerFactory.create(get())
    }

    single {
      InAppReviewManager(
        reviewManager = get(),
        inAppReviewConfigAdapter = get(),
        chatsPreferencesStorage = get(),
        appPreferencesStorage = get(),
      )
    }
  }
}
