/*
 * Dispatches clicks for the buttons of an OpenAiGenerateContainerView, with one listener instance
 * per button whose fixed action code picks the handler. Codes 0, 1, 3 and 4 call the view's static
 * stop, accept, retry and cancel helpers, and any code outside 0 to 4 falls through to regenerate.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnDismissListener;

import android.view.View;

public final class OpenAiGenerateContainerClickListener implements View.OnClickListener {
    public final int action;
    public final OpenAiGenerateContainerView view;

    public OpenAiGenerateContainerClickListener(OpenAiGenerateContainerView openAiGenerateContainerView, int i) {
        this.action = i;
        this.view = openAiGenerateContainerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        OnDismissListener onDismissListener;
        switch (this.action) {
            case 0:
                OpenAiGenerateContainerView.stopGeneration(this.view);
                return;
            case 1:
                OpenAiGenerateContainerView.acceptResult(this.view);
                return;
            case 2:
                // Code 2 closes the panel through the view's OnDismissListener; when none is set,
                // the click does nothing.
                onDismissListener = this.view.eventListener;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                    return;
                }
                return;
            case 3:
                OpenAiGenerateContainerView.retryGeneration(this.view);
                return;
            case 4:
                OpenAiGenerateContainerView.cancelGeneration(this.view);
                return;
            // Catches 5 and every other unlisted value, so an unexpected code still regenerates.
            default:
                OpenAiGenerateContainerView.regenerate(this.view);
                return;
        }
    }
}
