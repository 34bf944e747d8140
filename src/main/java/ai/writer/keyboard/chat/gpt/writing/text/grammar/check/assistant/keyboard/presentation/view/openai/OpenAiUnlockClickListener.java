/*
 * Handles two kinds of click on an OpenAIUnlockView: action 0 shows the keyboard limit banner, and
 * every other action reports false to the view's eventListener.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class OpenAiUnlockClickListener implements View.OnClickListener {
    public final int action;
    public final OpenAIUnlockView view;

    public OpenAiUnlockClickListener(OpenAIUnlockView openAIUnlockView, int i) {
        this.action = i;
        this.view = openAIUnlockView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        Function1 function1;
        switch (this.action) {
            case 0:
                OpenAIUnlockView.showKeyboardLimitBanner(this.view);
                return;
            default:
                // The listener is read from the view at click time and receives Boolean.FALSE; if
                // none has been set, nothing happens and no error is raised.
                function1 = this.view.eventListener;
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
