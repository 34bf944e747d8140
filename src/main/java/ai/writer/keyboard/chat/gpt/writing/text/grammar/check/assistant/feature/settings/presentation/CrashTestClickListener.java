/*
 * Click handler whose onClick always throws a RuntimeException, which propagates out of the view's
 * click dispatch.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation;

import android.view.View;

public final class CrashTestClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        throw new RuntimeException("Test crash by click");
    }
}
