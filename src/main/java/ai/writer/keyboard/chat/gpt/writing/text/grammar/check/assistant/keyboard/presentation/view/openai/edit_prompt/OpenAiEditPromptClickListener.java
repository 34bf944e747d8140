/*
 * Forwards a click to OpenAiEditPromptView: action 0 calls onPrimaryActionClick and any other
 * value calls onSecondaryActionClick, passing the view held since construction. The View argument
 * from Android is not used, so the handler depends only on the stored action and view.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt;

import android.view.View;

public final class OpenAiEditPromptClickListener implements View.OnClickListener {
    public final int action;
    public final OpenAiEditPromptView view;

    public OpenAiEditPromptClickListener(OpenAiEditPromptView openAiEditPromptView, int i) {
        this.action = i;
        this.view = openAiEditPromptView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        switch (this.action) {
            case 0:
                OpenAiEditPromptView.onPrimaryActionClick(this.view);
                return;
            default:
                OpenAiEditPromptView.onSecondaryActionClick(this.view);
                return;
        }
    }
}
