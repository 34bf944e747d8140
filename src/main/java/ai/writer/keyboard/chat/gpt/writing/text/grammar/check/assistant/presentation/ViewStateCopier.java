/*
 * Builds a fresh MainViewModel.ViewState holding the stored enabled flag and ignores the incoming
 * state's contents; its getClass call only throws NullPointerException when that state is null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation;

import kotlin.jvm.functions.Function1;

public final class ViewStateCopier implements Function1 {
    public final boolean enabled;

    public ViewStateCopier(boolean z) {
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((MainViewModel.ViewState) obj).getClass();
        return new MainViewModel.ViewState(this.enabled);
    }
}
