/*
 * Handles clicks on chat-screen views. The variant fixed at construction picks the action: 0
 * starts a chat reset, and any other value navigates up from the fragment.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

public final class ChatClickListener implements View.OnClickListener {
    public final ChatFragment fragment;
    public final int variant;

    public ChatClickListener(ChatFragment chatFragment, int i6) {
        this.variant = i6;
        this.fragment = chatFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ChatViewModel viewModel = this.fragment.getViewModel();
                viewModel.getClass();
                // The confirmation event is posted before onResetChatClicked runs, and getClass()
                // above throws first if the view model is null.
                viewModel.post(ChatViewModel.Event.ShowResetConfirmationDialog.INSTANCE);
                viewModel.onResetChatClicked();
                return;
            default:
                FragmentKt.findNavController(this.fragment).navigateUp();
                return;
        }
    }
}
