/*
 * Wraps the Firebase-config sync step of the splash flow as a no-argument function. When invoked,
 * it hands BuildersKt.c the view model's scope, the model's IO dispatcher and a new
 * SplashScreenViewModel$syncFirebaseConfig$1$1 built from the stored effect and view model, then
 * returns Unit.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashEffect;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class SplashSyncFirebaseConfigAction implements Function0 {

    public final SplashScreenViewModel viewModel;

    public final SplashEffect.SyncFirebaseConfig effect;

    public SplashSyncFirebaseConfigAction(SplashScreenViewModel viewModel, SplashEffect.SyncFirebaseConfig effect) {
        this.viewModel = viewModel;
        this.effect = effect;
    }

    @Override
    public final Object invoke() {

        SplashScreenViewModel.Companion companion = SplashScreenViewModel.Companion;
        SplashScreenViewModel viewModel = this.viewModel;
        BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.getIo(), null, new SplashScreenViewModel$syncFirebaseConfig$1$1(this.effect, viewModel, null), 2);
        // Returning Unit.INSTANCE lets Kotlin callers treat this object as a () -> Unit lambda.
        return Unit.INSTANCE;
    }
}
