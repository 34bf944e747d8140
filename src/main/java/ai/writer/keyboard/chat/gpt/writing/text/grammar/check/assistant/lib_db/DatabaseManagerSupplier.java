/*
 * Supplies one DAO from the DatabaseManager's database each time it is invoked, with the action
 * code fixed at construction choosing which: 0 prompts, 1 history, 2 favorites, 3 purchase
 * details, and any other value themes.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db;

import kotlin.jvm.functions.Function0;

public final class DatabaseManagerSupplier implements Function0 {
    public final int action;
    public final DatabaseManager manager;

    public DatabaseManagerSupplier(DatabaseManager databaseManager, int i) {
        this.action = i;
        this.manager = databaseManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Reads manager.database on every call rather than at construction.
                return this.manager.database.promptDao();
            case 1:
                return this.manager.database.historyDao();
            case 2:
                return this.manager.database.favoriteDao();
            case 3:
                return this.manager.database.purchaseDetailsDao();
            default:
                return this.manager.database.themeDao();
        }
    }
}
