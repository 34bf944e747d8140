package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import java.util.concurrent.Callable

// Stub callable; calling it always fails.
internal class PurchaseHistoryCallable3 : Callable<Unit?> {
    /**
     * The nullable result type is never produced, because no value is returned.
     */
    override fun call(): Unit? {
        throw NullPointerException()
    }
}
