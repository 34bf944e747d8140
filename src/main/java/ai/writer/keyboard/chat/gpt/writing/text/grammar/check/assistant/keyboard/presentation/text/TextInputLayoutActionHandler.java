/*
 * Callback that runs one TextInputLayout action chosen by variant: 0 resets the smartbar, 1 opens
 * AI write, 2 opens AI improve, and any other value opens AI reply. Write and reply are opened
 * with an empty string argument, and every branch returns Unit.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextInputLayoutActionHandler implements Function0 {
    /**
     * Fixed at construction; values above 2 and negative values all reach the reply branch.
     */
    public final int variant;
    public final TextInputLayout layout;

    public TextInputLayoutActionHandler(TextInputLayout textInputLayout, int i) {
        this.variant = i;
        this.layout = textInputLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                TextInputLayout.Companion companion = TextInputLayout.Companion;
                this.layout.resetSmartbar();
                return Unit.INSTANCE;
            case 1:
                TextInputLayout.Companion companion2 = TextInputLayout.Companion;
                this.layout.openAIWriteFeature("");
                return Unit.INSTANCE;
            case 2:
                TextInputLayout.Companion companion3 = TextInputLayout.Companion;
                this.layout.openAIImproveFeature();
                return Unit.INSTANCE;
            default:
                TextInputLayout.Companion companion4 = TextInputLayout.Companion;
                this.layout.openAIReplyFeature("");
                return Unit.INSTANCE;
        }
    }
}
