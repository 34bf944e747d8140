/*
 * Supplies three fragment-bound values through one Function0, chosen by the variant fixed at
 * construction. Variant 0 tells the view model a rating succeeded and returns Unit, 1 wraps the
 * screen's prompt argument as Koin parameters, and any other value builds a list spacing
 * decoration.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat;

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R;
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.recycler.LinearSpaceItemDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ChatFragmentSupplier implements Function0 {
    public final ChatFragment fragment;
    public final int variant;

    public ChatFragmentSupplier(ChatFragment chatFragment, int i6) {
        this.variant = i6;
        this.fragment = chatFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ChatViewModel viewModel = this.fragment.getViewModel();
                viewModel.getClass();
                viewModel.onRateSuccessfully();
                return Unit.INSTANCE;
            case 1:
                // Wraps the fragment's prompt argument as Koin parameters for an injected object.
                return ParametersHolderKt.parametersOf(this.fragment.getArgs().getPrompt());
            default:
                ChatFragment chatFragment = this.fragment;
                // Both constructor arguments read the same chat_message_space_between dimension in
                // pixels, so the two spacings are always equal.
                return new LinearSpaceItemDecoration(chatFragment.getResources().getDimensionPixelSize(R.dimen.chat_message_space_between), chatFragment.getResources().getDimensionPixelSize(R.dimen.chat_message_space_between));
        }
    }
}
