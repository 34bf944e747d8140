/*
 * Dispatches clicks for an OpenAiImproveContainerView, one listener per button, with the action
 * code chosen at construction and never changed. Code 0 runs onCancelClicked, 2 runs
 * onClearClicked, and any value outside 0 to 3 runs onSubmitClicked.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnDismissListener;

import android.view.View;

public final class OpenAiImproveContainerClickListener implements View.OnClickListener {
    public final int action;
    public final OpenAiImproveContainerView view;

    public OpenAiImproveContainerClickListener(OpenAiImproveContainerView openAiImproveContainerView, int i) {
        this.action = i;
        this.view = openAiImproveContainerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        OnDismissListener onDismissListener;
        switch (this.action) {
            case 0:
                OpenAiImproveContainerView.onCancelClicked(this.view);
                return;
            case 1:
                // Codes 1 and 3 both close the panel through eventListener, so two buttons share
                // the same dismiss behaviour; a null listener makes the click a no-op.
                onDismissListener = this.view.eventListener;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                    return;
                }
                return;
            case 2:
                OpenAiImproveContainerView.onClearClicked(this.view);
                return;
            case 3:
                onDismissListener = this.view.eventListener;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                    return;
                }
                return;
            // Reached for 4 and any other unlisted code.
            default:
                OpenAiImproveContainerView.onSubmitClicked(this.view);
                return;
        }
    }
}
