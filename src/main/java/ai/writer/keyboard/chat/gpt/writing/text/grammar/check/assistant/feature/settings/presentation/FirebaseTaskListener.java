package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Serves both task outcomes, but target must be an OptionsViewModel for failures and a
 * token-copy callback (Function1) for successes. Otherwise the cast throws ClassCastException.
 */
public final class FirebaseTaskListener implements OnSuccessListener, OnFailureListener {
    // An OptionsViewModel when used for failures, a token-copy Function1 when used for successes
    public final Object target;

    public FirebaseTaskListener(Object target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception exception) {
        OptionsViewModel.Event.ShowToastEvent event = new OptionsViewModel.Event.ShowToastEvent("Cannot copy firebase token: "
                + exception.getMessage());
        ((OptionsViewModel) target).post(event);
    }

    @Override
    public void onSuccess(Object result) {
        ((Function1) target).invoke(result);
    }
}
