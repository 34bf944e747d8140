/*
 * Confirms a chat reset from a dialog button. It posts a clear-input event to the fragment's view
 * model, then calls onResetConfirmed, then cancels the dialog.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat;

import android.content.DialogInterface;

public final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;

    public ResetDialogClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i6) {
        ChatViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        viewModel.post(ChatViewModel.Event.ClearInputAction.INSTANCE);
        viewModel.onResetConfirmed();
        // The dialog closes only after both view model calls return.
        dialogInterface.cancel();
    }
}
