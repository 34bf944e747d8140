/*
 * Stores and reads purchase records in the purchaseDetails table through Room, implementing
 * PurchaseDetailsDao on top of AppDatabase_Impl. Writes go through adapters built once in init:
 * insertAll binds each DTO into an INSERT OR REPLACE statement, and updatePurchase binds one into
 * an UPDATE keyed by sku. Each write runs in a callable inside a Room transaction. Reads acquire a
 * RoomSQLiteQuery, bind their argument, walk the cursor and rebuild PurchaseDetailsDto objects
 * column by column, while get() returns a Flow that reruns its query whenever the table changes.
 * The clear methods run inside withTransaction, and two of them delegate to the interface's
 * default bodies.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.SwitchingFunction1
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.AppDatabase_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.PurchaseDetailsDto
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/**
 * Every adapter and query below uses the database passed in, so all reads and writes go through
 * one Room instance and its invalidation tracker, which is what lets get() see writes made by
 * insertAll and updatePurchase.
 */
@Suppress("UNCHECKED_CAST", "ArrayInDataClass", "DEPRECATION")
class PurchaseDetailsDao_Impl(
  @JvmField val `database`: AppDatabase_Impl,
) : PurchaseDetailsDao {
  /**
   * Assigned once in init and reused by every insertAll call. The adapter compiles its INSERT OR
   * REPLACE text once and rebinds it for each entity. With OR REPLACE, an entity that collides
   * with an existing row on a unique or primary key deletes that row and takes its place instead
   * of failing.
   */
  @JvmField
  val insertionAdapter: EntityInsertionAdapter<PurchaseDetailsDto>

  /**
   * Assigned once in init and used only by UpdateCallable. Its SQL finds the target row by sku, so
   * it can rewrite every other column but cannot move a record to a different sku.
   */
  @JvmField
  val updateAdapter: EntityDeletionOrUpdateAdapter<PurchaseDetailsDto>

  /**
   * The adapters are built here because the two properties have no initializer. Since init
   * completes before any method can be called, insertAll and updatePurchase never see an
   * unassigned adapter.
   */
  init {
    this.insertionAdapter = object : EntityInsertionAdapter<PurchaseDetailsDto>(`database`) {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `purchaseDetails` (`sku`,`revenue`,`currency`,`originalJson`,`skuType`,`price`,`purchaseToken`,`orderId`) VALUES (?,?,?,?,?,?,?,?)"

      // The placeholder index is the column's position in the INSERT text: sku is 1 and orderId is
      // 8. A null property takes the bindNull branch and a non-null one takes the bindString branch.
      // Reordering the columns in createQuery() means reordering these indices too.
      override fun bind(statement: SupportSQLiteStatement, entity: PurchaseDetailsDto) {
        if (entity.sku == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.sku)
        }
        if (entity.revenue == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.revenue)
        }
        if (entity.currency == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.currency)
        }
        if (entity.originalJson == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.originalJson)
        }
        if (entity.skuType == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.skuType)
        }
        if (entity.price == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.price)
        }
        if (entity.purchaseToken == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.purchaseToken!!)
        }
        if (entity.orderId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.orderId!!)
        }
      }
    }
    // Delete adapter, created but never used.
    object : EntityDeletionOrUpdateAdapter<PurchaseDetailsDto>(`database`) {
      override fun createQuery(): String = "DELETE FROM `purchaseDetails` WHERE `sku` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: PurchaseDetailsDto) {
        if (entity.sku == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.sku)
        }
      }
    }
    this.updateAdapter = object : EntityDeletionOrUpdateAdapter<PurchaseDetailsDto>(`database`) {
      // With UPDATE OR REPLACE, SQLite removes any other row that the new values would clash with
      // on a uniqueness constraint, rather than aborting the update.
      override fun createQuery(): String =
          "UPDATE OR REPLACE `purchaseDetails` SET `sku` = ?,`revenue` = ?,`currency` = ?,`originalJson` = ?,`skuType` = ?,`price` = ?,`purchaseToken` = ?,`orderId` = ? WHERE `sku` = ?"

      // Index 9 is the WHERE placeholder. It is filled from the same entity.sku as index 1, so the
      // update only reaches the row whose sku already equals the entity's, and the sku column is
      // rewritten with its own value. When entity.sku is null it takes the bindNull branch, and `sku =
      // NULL` is never true in SQL, so no row changes.
      override fun bind(statement: SupportSQLiteStatement, entity: PurchaseDetailsDto) {
        if (entity.sku == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.sku)
        }
        if (entity.revenue == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.revenue)
        }
        if (entity.currency == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.currency)
        }
        if (entity.originalJson == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.originalJson)
        }
        if (entity.skuType == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.skuType)
        }
        if (entity.price == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.price)
        }
        if (entity.purchaseToken == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.purchaseToken!!)
        }
        if (entity.orderId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.orderId!!)
        }
        if (entity.sku == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.sku)
        }
      }
    }
    // Shared delete-all statement, created but never used.
    object : SharedSQLiteStatement(`database`) {
      override fun createQuery(): String = "DELETE FROM purchaseDetails"
    }
  }

  public override suspend fun clearPurchase(sku: String) {
    // Each runs the interface's default body inside one transaction.
    database.withTransaction { super.clearPurchase(sku) }
  }

  public override suspend fun clearAllPurchases() {
    // Instead of calling the default body directly, this passes SwitchingFunction1 the number 10
    // and this DAO as the block of suspendCoroutineUninterceptedOrReturn. The call suspends until
    // that block resumes it, unless the block returns a value other than COROUTINE_SUSPENDED,
    // which completes the call at once. Either way it runs inside the same transaction.
    database.withTransaction { suspendCoroutineUninterceptedOrReturn<Unit>(SwitchingFunction1(10, this)) }
  }

  /**
   * A super call is only legal inside this class, so this gives code outside the class a way to
   * run the interface's default clearAllPurchases body.
   */
  internal suspend fun clearAllDefault() = super.clearAllPurchases()

  public override suspend fun clearPurchaseByToken(purchaseToken: String) {
    database.withTransaction { super.clearPurchaseByToken(purchaseToken) }
  }

  /**
   * Passing true makes Room run InsertAllCallable on its transaction executor and suspend the
   * caller until the whole list is written or the callable throws. An empty list opens and commits
   * a transaction that writes nothing.
   */
  public override suspend fun insertAll(purchases: ArrayList<PurchaseDetailsDto>): Unit =
      CoroutinesRoom.execute(database, true, InsertAllCallable(this, purchases))

  /**
   * Uses the same dispatch as insertAll, with UpdateCallable writing a single DTO.
   */
  public override suspend fun updatePurchase(dto: PurchaseDetailsDto): Unit =
      CoroutinesRoom.execute(database, true, UpdateCallable(this, dto))

  public override fun get(): Flow<List<PurchaseDetailsDto>> {
    val _sql: String = "SELECT * FROM purchaseDetails"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The table-name array is what the invalidation tracker watches. Any committed write to
    // purchaseDetails makes the Flow run call() again and emit a fresh list, and false means each
    // read runs outside a transaction.
    return CoroutinesRoom.createFlow(database, false, arrayOf("purchaseDetails"),
        object : Callable<List<PurchaseDetailsDto>> {
      public override fun call(): List<PurchaseDetailsDto> {
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
          // Columns are looked up by name on every run, so the mapping does not depend on column
          // order in the table. A missing column throws IllegalArgumentException.
          val _cursorIndexOfSku: Int = getColumnIndexOrThrow(_cursor, "sku")
          val _cursorIndexOfRevenue: Int = getColumnIndexOrThrow(_cursor, "revenue")
          val _cursorIndexOfCurrency: Int = getColumnIndexOrThrow(_cursor, "currency")
          val _cursorIndexOfOriginalJson: Int = getColumnIndexOrThrow(_cursor, "originalJson")
          val _cursorIndexOfSkuType: Int = getColumnIndexOrThrow(_cursor, "skuType")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_cursor, "purchaseToken")
          val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "orderId")
          // The cursor's row count presizes the list, so three rows give a capacity of 3. With no
          // rows the result is an empty list, not an error.
          val _result: ArrayList<PurchaseDetailsDto> = ArrayList<PurchaseDetailsDto>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: PurchaseDetailsDto
            val _tmpSku: String?
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku)
            }
            val _tmpRevenue: String?
            if (_cursor.isNull(_cursorIndexOfRevenue)) {
              _tmpRevenue = null
            } else {
              _tmpRevenue = _cursor.getString(_cursorIndexOfRevenue)
            }
            val _tmpCurrency: String?
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency)
            }
            val _tmpOriginalJson: String?
            if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
              _tmpOriginalJson = null
            } else {
              _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson)
            }
            val _tmpSkuType: String?
            if (_cursor.isNull(_cursorIndexOfSkuType)) {
              _tmpSkuType = null
            } else {
              _tmpSkuType = _cursor.getString(_cursorIndexOfSkuType)
            }
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpPurchaseToken: String?
            if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
              _tmpPurchaseToken = null
            } else {
              _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken)
            }
            val _tmpOrderId: String?
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
            }
            // The first six values are asserted non-null. A row with NULL in sku, revenue,
            // currency, originalJson, skuType or price throws NullPointerException and ends the
            // read, while purchaseToken and orderId may be null.
            _item =
                PurchaseDetailsDto(_tmpSku!!,_tmpRevenue!!,_tmpCurrency!!,_tmpOriginalJson!!,_tmpSkuType!!,_tmpPrice!!,_tmpPurchaseToken,_tmpOrderId)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed even when a column is missing or a row fails to map. The
          // statement stays open for the next rerun.
          _cursor.close()
        }
      }

      // The query is re-run on every change, so it is only released once the callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Blocking lookup by exact sku, unlike the substring search in getAllPurchases. It runs on the
   * calling thread, and Room rejects it on the main thread unless main-thread queries are allowed.
   */
  public override fun findPurchase(sku: String): PurchaseDetailsDto? {
    val _sql: String = "SELECT * FROM purchaseDetails WHERE sku = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (sku == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sku)
    }
    val _db: RoomDatabase = database
    // Room's check throws if this thread runs in a coroutine context inherited from a suspending
    // transaction held on another thread, where a blocking query would run outside that
    // transaction.
    _db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(_db, _statement, false, null)
    try {
      val _cursorIndexOfSku: Int = getColumnIndexOrThrow(_cursor, "sku")
      val _cursorIndexOfRevenue: Int = getColumnIndexOrThrow(_cursor, "revenue")
      val _cursorIndexOfCurrency: Int = getColumnIndexOrThrow(_cursor, "currency")
      val _cursorIndexOfOriginalJson: Int = getColumnIndexOrThrow(_cursor, "originalJson")
      val _cursorIndexOfSkuType: Int = getColumnIndexOrThrow(_cursor, "skuType")
      val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
      val _cursorIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_cursor, "purchaseToken")
      val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "orderId")
      val _result: PurchaseDetailsDto?
      if (_cursor.moveToFirst()) {
        val _tmpSku: String?
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku)
        }
        val _tmpRevenue: String?
        if (_cursor.isNull(_cursorIndexOfRevenue)) {
          _tmpRevenue = null
        } else {
          _tmpRevenue = _cursor.getString(_cursorIndexOfRevenue)
        }
        val _tmpCurrency: String?
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency)
        }
        val _tmpOriginalJson: String?
        if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
          _tmpOriginalJson = null
        } else {
          _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson)
        }
        val _tmpSkuType: String?
        if (_cursor.isNull(_cursorIndexOfSkuType)) {
          _tmpSkuType = null
        } else {
          _tmpSkuType = _cursor.getString(_cursorIndexOfSkuType)
        }
        val _tmpPrice: String?
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
        }
        val _tmpPurchaseToken: String?
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken)
        }
        val _tmpOrderId: String?
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
        }
        _result =
            PurchaseDetailsDto(_tmpSku!!,_tmpRevenue!!,_tmpCurrency!!,_tmpOriginalJson!!,_tmpSkuType!!,_tmpPrice!!,_tmpPurchaseToken,_tmpOrderId)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      // Releasing returns the statement to Room's shared pool, so it comes after the cursor is
      // closed, and the statement must not be used again afterwards.
      _statement.release()
    }
  }

  /**
   * Uses the same mapping as findPurchase but matches on purchaseToken. Without an ORDER BY, if
   * several rows share a token, SQLite's scan order decides which one is returned.
   */
  public override fun findPurchaseByKey(purchaseToken: String): PurchaseDetailsDto? {
    val _sql: String = "SELECT * FROM purchaseDetails WHERE purchaseToken = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (purchaseToken == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, purchaseToken)
    }
    val _db: RoomDatabase = database
    _db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(_db, _statement, false, null)
    try {
      val _cursorIndexOfSku: Int = getColumnIndexOrThrow(_cursor, "sku")
      val _cursorIndexOfRevenue: Int = getColumnIndexOrThrow(_cursor, "revenue")
      val _cursorIndexOfCurrency: Int = getColumnIndexOrThrow(_cursor, "currency")
      val _cursorIndexOfOriginalJson: Int = getColumnIndexOrThrow(_cursor, "originalJson")
      val _cursorIndexOfSkuType: Int = getColumnIndexOrThrow(_cursor, "skuType")
      val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
      val _cursorIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_cursor, "purchaseToken")
      val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "orderId")
      val _result: PurchaseDetailsDto?
      if (_cursor.moveToFirst()) {
        val _tmpSku: String?
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku)
        }
        val _tmpRevenue: String?
        if (_cursor.isNull(_cursorIndexOfRevenue)) {
          _tmpRevenue = null
        } else {
          _tmpRevenue = _cursor.getString(_cursorIndexOfRevenue)
        }
        val _tmpCurrency: String?
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency)
        }
        val _tmpOriginalJson: String?
        if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
          _tmpOriginalJson = null
        } else {
          _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson)
        }
        val _tmpSkuType: String?
        if (_cursor.isNull(_cursorIndexOfSkuType)) {
          _tmpSkuType = null
        } else {
          _tmpSkuType = _cursor.getString(_cursorIndexOfSkuType)
        }
        val _tmpPrice: String?
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
        }
        val _tmpPurchaseToken: String?
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken)
        }
        val _tmpOrderId: String?
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
        }
        _result =
            PurchaseDetailsDto(_tmpSku!!,_tmpRevenue!!,_tmpCurrency!!,_tmpOriginalJson!!,_tmpSkuType!!,_tmpPrice!!,_tmpPurchaseToken,_tmpOrderId)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override suspend fun getAllPurchaseIds(): List<String> {
    val _sql: String = "SELECT sku FROM purchaseDetails"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // createCancellationSignal lets a cancelled coroutine abort the running query, and false means
    // the read runs outside a transaction.
    return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable<List<String>> {
      val _cursor: Cursor = query(database, _statement, false, null)
      try {
        val _result: ArrayList<String> = ArrayList<String>(_cursor.count)
        while (_cursor.moveToNext()) {
          // Index 0 is the sku column, because the SELECT names only that one column.
          val _item: String = _cursor.getString(0)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Returns true when at least one row has a sku that contains the argument as a substring and has
   * both orderId and purchaseToken set. For example, the argument pro matches a row with sku
   * app_pro_monthly only if both of those columns are non-null.
   */
  public override suspend fun getAllPurchasesSnapshot(sku: String): Boolean {
    val _sql: String =
        "SELECT EXISTS (SELECT * FROM purchaseDetails WHERE sku LIKE '%' || ? || '%'  AND orderId IS NOT NULL AND purchaseToken IS NOT NULL)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The default sku has no '%' or '_', so LIKE matches it literally. SQLite's default LIKE
    // ignores ASCII case, so upper-case variants of the sku also match.
    _statement.bindString(_argIndex, sku)
    // Uses the same one-shot dispatch as getAllPurchaseIds. The statement is read once and
    // released in finally, so this method owns it for a single call.
    return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable<Boolean> {
      val _cursor: Cursor = query(database, _statement, false, null)
      try {
        val _result: Boolean
        if (_cursor.moveToFirst()) {
          val _tmp: Int
          _tmp = _cursor.getInt(0)
          // EXISTS yields 1 or 0, which maps to true or false.
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Returns the full rows behind getAllPurchasesSnapshot's check, with the same substring and
   * non-null filter. Rows map the same way as in get(), so a matching row with NULL in any of the
   * first six columns throws.
   */
  public override suspend fun getAllPurchases(sku: String): List<PurchaseDetailsDto> {
    val _sql: String =
        "SELECT * FROM purchaseDetails WHERE sku LIKE '%' || ? || '%'  AND orderId IS NOT NULL AND purchaseToken IS NOT NULL"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, sku)
    return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable<List<PurchaseDetailsDto>> {
      val _cursor: Cursor = query(database, _statement, false, null)
      try {
        val _cursorIndexOfSku: Int = getColumnIndexOrThrow(_cursor, "sku")
        val _cursorIndexOfRevenue: Int = getColumnIndexOrThrow(_cursor, "revenue")
        val _cursorIndexOfCurrency: Int = getColumnIndexOrThrow(_cursor, "currency")
        val _cursorIndexOfOriginalJson: Int = getColumnIndexOrThrow(_cursor, "originalJson")
        val _cursorIndexOfSkuType: Int = getColumnIndexOrThrow(_cursor, "skuType")
        val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
        val _cursorIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_cursor, "purchaseToken")
        val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "orderId")
        val _result: ArrayList<PurchaseDetailsDto> = ArrayList<PurchaseDetailsDto>(_cursor.count)
        while (_cursor.moveToNext()) {
          val _item: PurchaseDetailsDto
          val _tmpSku: String?
          if (_cursor.isNull(_cursorIndexOfSku)) {
            _tmpSku = null
          } else {
            _tmpSku = _cursor.getString(_cursorIndexOfSku)
          }
          val _tmpRevenue: String?
          if (_cursor.isNull(_cursorIndexOfRevenue)) {
            _tmpRevenue = null
          } else {
            _tmpRevenue = _cursor.getString(_cursorIndexOfRevenue)
          }
          val _tmpCurrency: String?
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency)
          }
          val _tmpOriginalJson: String?
          if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
            _tmpOriginalJson = null
          } else {
            _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson)
          }
          val _tmpSkuType: String?
          if (_cursor.isNull(_cursorIndexOfSkuType)) {
            _tmpSkuType = null
          } else {
            _tmpSkuType = _cursor.getString(_cursorIndexOfSkuType)
          }
          val _tmpPrice: String?
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
          }
          val _tmpPurchaseToken: String?
          if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
            _tmpPurchaseToken = null
          } else {
            _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken)
          }
          val _tmpOrderId: String?
          if (_cursor.isNull(_cursorIndexOfOrderId)) {
            _tmpOrderId = null
          } else {
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
          }
          _item =
              PurchaseDetailsDto(_tmpSku!!,_tmpRevenue!!,_tmpCurrency!!,_tmpOriginalJson!!,_tmpSkuType!!,_tmpPrice!!,_tmpPurchaseToken,_tmpOrderId)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Runs on Room's transaction executor through insertAll. The list is written in the order given,
   * so when two entries collide on a unique key, the later one replaces the earlier one.
   */
  private class InsertAllCallable(
    private val dao: PurchaseDetailsDao_Impl,
    private val purchases: ArrayList<PurchaseDetailsDto>,
  ) : Callable<Unit> {
    public override fun call() {
      val _db: RoomDatabase = dao.database
      _db.beginTransaction()
      // `_db.setTransactionSuccessful()` runs only if the insert returns normally.
      // `_db.endTransaction()` runs on every path, including when an entity fails to insert.
      try {
        dao.insertionAdapter.insert(purchases)
        _db.setTransactionSuccessful()
      } finally {
        _db.endTransaction()
      }
    }
  }

  /**
   * Runs one updateAdapter pass for dto inside a transaction and is dispatched by updatePurchase.
   */
  private class UpdateCallable(
    private val dao: PurchaseDetailsDao_Impl,
    private val dto: PurchaseDetailsDto,
  ) : Callable<Unit> {
    public override fun call() {
      val _db: RoomDatabase = dao.database
      _db.beginTransaction()
      try {
        // handle() acquires the update statement, binds dto, runs it and hands the statement back.
        dao.updateAdapter.handle(dto)
        // handle returns the number of rows changed, and that count is ignored here. A dto whose
        // sku matches no row therefore commits without error and changes nothing.
        _db.setTransactionSuccessful()
      } finally {
        _db.endTransaction()
      }
    }
  }
}
