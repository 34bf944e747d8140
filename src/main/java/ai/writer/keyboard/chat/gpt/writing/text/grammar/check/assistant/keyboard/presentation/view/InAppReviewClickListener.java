/*
 * Routes a click from one of two review-prompt buttons to InAppReviewView: action 0 runs
 * onPrimaryClick, and any other value runs onSecondaryClick. Both fields are fixed at
 * construction, and the clicked View argument is ignored.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view;

import android.view.View;

public final class InAppReviewClickListener implements View.OnClickListener {
    public final int action;
    public final InAppReviewView view;

    public InAppReviewClickListener(InAppReviewView inAppReviewView, int i) {
        this.action = i;
        this.view = inAppReviewView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        switch (this.action) {
            case 0:
                InAppReviewView.onPrimaryClick(this.view);
                return;
            default:
                InAppReviewView.onSecondaryClick(this.view);
                return;
        }
    }
}
