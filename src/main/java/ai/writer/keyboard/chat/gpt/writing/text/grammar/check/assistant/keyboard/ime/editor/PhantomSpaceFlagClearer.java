/*
 * Clears bit 4 from a state value if set, keeping the other bits; without that bit the whole value
 * becomes 0.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor;

import java.util.function.IntUnaryOperator;

public final class PhantomSpaceFlagClearer implements IntUnaryOperator {
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        EditorInstance.PhantomSpaceState.Companion companion = EditorInstance.PhantomSpaceState.Companion;
        // For example 6 becomes 2, while 3 becomes 0.
        return (i & 4) != 0 ? i & (-5) : 0;
    }
}
