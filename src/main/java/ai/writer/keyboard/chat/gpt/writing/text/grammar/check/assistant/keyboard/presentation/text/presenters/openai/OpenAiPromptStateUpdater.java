/*
 * Builds the next OpenAiEditPromptPresenter view state by copying the current one with the
 * presenter's current AI feature and the two captured flags. aiFeature.current() is read when
 * invoke runs, not when the updater is created, so it reflects the feature selected at update
 * time.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai;

import kotlin.jvm.functions.Function1;

public final class OpenAiPromptStateUpdater implements Function1 {
    public final boolean firstFlag;
    public final OpenAiEditPromptPresenter presenter;
    public final boolean secondFlag;

    public OpenAiPromptStateUpdater(OpenAiEditPromptPresenter openAiEditPromptPresenter, boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.presenter = openAiEditPromptPresenter;
        this.secondFlag = secondFlag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return OpenAiEditPromptPresenter.ViewState.copy((OpenAiEditPromptPresenter.ViewState) obj, this.presenter.aiFeature.current(), this.firstFlag, this.secondFlag, 2);
    }
}
