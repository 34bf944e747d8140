/*
 * Stores and reads purchase history rows through Room. insertAll writes a batch in one transaction
 * through an INSERT OR REPLACE adapter built once in init. get returns a Flow that runs SELECT *
 * again whenever the purchaseHistory table changes. Both paths use the database handle passed to
 * the constructor, and reads map each cursor row back to a PurchaseHistoryDto by column name.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.AppDatabase_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory.PurchaseHistoryDto
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class PurchaseHistoryDao_Impl(
    __db: AppDatabase_Impl
) : PurchaseHistoryDao {
    val __db: AppDatabase_Impl

    /**
     * Built once in init and reused for every batch, binding each record to the same prepared
     * insert.
     */
    val __insertionAdapterOfPurchaseHistoryDto: EntityInsertionAdapter<PurchaseHistoryDto>

    init {
        this.__db = __db
        this.__insertionAdapterOfPurchaseHistoryDto = object : EntityInsertionAdapter<PurchaseHistoryDto>(__db) {
            public override fun createQuery(): String {
                // With INSERT OR REPLACE, a record whose id already exists overwrites the stored
                // row instead of failing with a conflict.
                return "INSERT OR REPLACE INTO `purchaseHistory` (`id`,`product_id`,`purchase_token`,`original_json`,`developer_payload`) VALUES (?,?,?,?,?)"
            }

            // Positions are 1-based and follow the column order of the query: id at 1, then
            // product_id, purchase_token, original_json and developer_payload at 2 to 5.
            public override fun bind(statement: SupportSQLiteStatement, entity: PurchaseHistoryDto) {
                statement.bindLong(1, entity.id)
                // A missing string is bound as SQL NULL, because bindString takes only a non-null
                // value.
                if (entity.productId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.productId)
                }
                if (entity.purchaseToken == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.purchaseToken)
                }
                if (entity.originalJson == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.originalJson)
                }
                if (entity.developerPayload == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.developerPayload)
                }
            }
        }
        // Statement for clearing the table; the instance is not kept.
        object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                return "DELETE FROM purchaseHistory"
            }
        }
    }

    /**
     * Runs the callable on Room's executor and suspends until it finishes; an empty list still
     * opens and commits a transaction that inserts nothing.
     */
    override suspend fun insertAll(dtos: List<PurchaseHistoryDto>): Unit {
        return CoroutinesRoom.execute(
            __db, true,
            Callable<Unit> {
                // One transaction makes the batch all-or-nothing: if any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                // batch.
                __db.beginTransaction()
                try {
                    __insertionAdapterOfPurchaseHistoryDto.insert(dtos)
                    __db.setTransactionSuccessful()
                    Unit
                } finally {
                    __db.endTransaction()
                }
            }
        )
    }

    override fun get(): Flow<List<PurchaseHistoryDto>> {
        // The query takes no bind arguments, hence 0; the statement comes from Room's pool and
        // goes back to it in finalize below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM purchaseHistory", 0)
        // Naming purchaseHistory as the observed table makes the Flow emit a fresh list after each
        // change to that table, including inserts from insertAll; true runs each read inside a
        // transaction.
        return CoroutinesRoom.createFlow(__db, true, arrayOf<String>("purchaseHistory"), object : Callable<List<PurchaseHistoryDto>> {
            // The statement is released only when this callable is garbage-collected, because the
            // Flow can run the same statement again on every change.
            fun finalize() {
                _statement.release()
            }

            override fun call(): List<PurchaseHistoryDto> {
                val __db: RoomDatabase = this@PurchaseHistoryDao_Impl.__db
                __db.beginTransaction()
                try {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // Column positions are looked up once by name, not once per row; a missing
                        // column throws IllegalArgumentException.
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(_cursor, "product_id")
                        val _cursorIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_cursor, "purchase_token")
                        val _cursorIndexOfOriginalJson: Int = getColumnIndexOrThrow(_cursor, "original_json")
                        val _cursorIndexOfDeveloperPayload: Int = getColumnIndexOrThrow(_cursor, "developer_payload")
                        // The list is presized to the row count, so 3 rows give capacity 3; an
                        // empty table yields an empty list, not null.
                        val _result: MutableList<PurchaseHistoryDto> = ArrayList(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: PurchaseHistoryDto
                            val _tmpId: Long = _cursor.getLong(_cursorIndexOfId)
                            val _tmpProductId: String?
                            if (_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpProductId = null
                            } else {
                                _tmpProductId = _cursor.getString(_cursorIndexOfProductId)
                            }
                            val _tmpPurchaseToken: String?
                            if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                                _tmpPurchaseToken = null
                            } else {
                                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken)
                            }
                            val _tmpOriginalJson: String?
                            if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                                _tmpOriginalJson = null
                            } else {
                                _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson)
                            }
                            val _tmpDeveloperPayload: String?
                            if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
                                _tmpDeveloperPayload = null
                            } else {
                                _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload)
                            }
                            // A row with NULL in product_id, purchase_token or original_json makes
                            // !! throw NullPointerException and fails the whole read; only
                            // developer_payload may stay null.
                            _item = PurchaseHistoryDto(
                                _tmpId,
                                _tmpProductId!!,
                                _tmpPurchaseToken!!,
                                _tmpOriginalJson!!,
                                _tmpDeveloperPayload
                            )
                            _result.add(_item)
                        }
                        val _tmpResult: List<PurchaseHistoryDto> = _result
                        // Reached only after every row has been mapped without error.
                        __db.setTransactionSuccessful()
                        return _tmpResult
                    } finally {
                        // Closes the cursor whether mapping succeeds or fails, before the outer
                        // finally ends the transaction.
                        _cursor.close()
                    }
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }
}
