package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.di

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.dsl.module
import app.setup.AppSetupLambda

object InAppReviewModule {

  val koinModule = module {
    // single keeps one ReviewManager per Koin container. get() resolves the Context that
    // ReviewManagerFactory.create needs.
    single<ReviewManager> {
      ReviewManagerFactory.create(get())
    }
    // The review config adapter and the review managers (AppSetupLambda's else case); its
    // ReviewManager replaces the one above.
    AppSetupLambda(29)(this)
  }
}
