/*
 * No-argument callback that calls clear on the manager's clearTarget and returns Unit; the field
 * is read at invoke time, so it clears whatever clearTarget then refers to.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyboardManagerClearAction implements Function0 {
    public final KeyboardManager manager;

    public KeyboardManagerClearAction(KeyboardManager keyboardManager) {
        this.manager = keyboardManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.manager.clearTarget.clear();
        return Unit.INSTANCE;
    }
}
