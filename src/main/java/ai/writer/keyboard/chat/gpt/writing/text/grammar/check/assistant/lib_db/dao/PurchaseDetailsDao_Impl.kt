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
import androidx.room.a
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "ArrayInDataClass", "DEPRECATION")
class PurchaseDetailsDao_Impl(
  @JvmField val `database`: AppDatabase_Impl,
) : PurchaseDetailsDao {
  @JvmField
  val insertionAdapter: EntityInsertionAdapter<PurchaseDetailsDto>

  @JvmField
  val updateAdapter: EntityDeletionOrUpdateAdapter<PurchaseDetailsDto>

  init {
    this.insertionAdapter = object : EntityInsertionAdapter<PurchaseDetailsDto>(`database`) {
      // With INSERT OR REPLACE, a row that clashes with an existing row on a unique constraint is
      // deleted, and the new row is written in its place. Inserting the same key twice therefore
      // leaves one row holding the later values.
      override fun c(): String =
          "INSERT OR REPLACE INTO `purchaseDetails` (`sku`,`revenue`,`currency`,`originalJson`,`skuType`,`price`,`purchaseToken`,`orderId`) VALUES (?,?,?,?,?,?,?,?)"

      // The placeholder index is the column's position in the INSERT text: sku is 1 and orderId is
      // 8. A null property takes the z0 branch and a non-null one takes the B branch. Reordering
      // the columns in c() means reordering these indices too.
      override fun e(statement: SupportSQLiteStatement, entity: PurchaseDetailsDto) {
        if (entity.sku == null) {
          statement.z0(1)
        } else {
          statement.B(1, entity.sku)
        }
        if (entity.revenue == null) {
          statement.z0(2)
        } else {
          statement.B(2, entity.revenue)
        }
        if (entity.currency == null) {
          statement.z0(3)
        } else {
          statement.B(3, entity.currency)
        }
        if (entity.originalJson == null) {
          statement.z0(4)
        } else {
          statement.B(4, entity.originalJson)
        }
        if (entity.skuType == null) {
          statement.z0(5)
        } else {
          statement.B(5, entity.skuType)
        }
        if (entity.price == null) {
          statement.z0(6)
        } else {
          statement.B(6, entity.price)
        }
        if (entity.purchaseToken == null) {
          statement.z0(7)
        } else {
          statement.B(7, entity.purchaseToken)
        }
        if (entity.orderId == null) {
          statement.z0(8)
        } else {
          statement.B(8, entity.orderId)
        }
      }
    }
    // Delete adapter, created but never used.
    object : EntityDeletionOrUpdateAdapter<PurchaseDetailsDto>(`database`) {
      override fun c(): String = "DELETE FROM `purchaseDetails` WHERE `sku` = ?"

      override fun e(statement: SupportSQLiteStatement, entity: PurchaseDetailsDto) {
        if (entity.sku == null) {
          statement.z0(1)
        } else {
          statement.B(1, entity.sku)
        }
      }
    }
    this.updateAdapter = object : EntityDeletionOrUpdateAdapter<PurchaseDetailsDto>(`database`) {
      // With UPDATE OR REPLACE, any other row that would break a unique constraint after the SET
      // is deleted before this row is updated. The SET list uses the same column order as the
      // insert, so placeholders 1 to 8 line up with the same properties in both adapters.
      override fun c(): String =
          "UPDATE OR REPLACE `purchaseDetails` SET `sku` = ?,`revenue` = ?,`currency` = ?,`originalJson` = ?,`skuType` = ?,`price` = ?,`purchaseToken` = ?,`orderId` = ? WHERE `sku` = ?"

      // Index 9 is the WHERE placeholder. It is filled from the same entity.sku as index 1, so the
      // update only reaches the row whose sku already equals the entity's, and the sku column is
      // rewritten with its own value. When entity.sku is null it takes the z0 branch, and `sku =
      // NULL` is never true in SQL, so no row changes.
      override fun e(statement: SupportSQLiteStatement, entity: PurchaseDetailsDto) {
        if (entity.sku == null) {
          statement.z0(1)
        } else {
          statement.B(1, entity.sku)
        }
        if (entity.revenue == null) {
          statement.z0(2)
        } else {
          statement.B(2, entity.revenue)
        }
        if (entity.currency == null) {
          statement.z0(3)
        } else {
          statement.B(3, entity.currency)
        }
        if (entity.originalJson == null) {
          statement.z0(4)
        } else {
          statement.B(4, entity.originalJson)
        }
        if (entity.skuType == null) {
          statement.z0(5)
        } else {
          statement.B(5, entity.skuType)
        }
        if (entity.price == null) {
          statement.z0(6)
        } else {
          statement.B(6, entity.price)
        }
        if (entity.purchaseToken == null) {
          statement.z0(7)
        } else {
          statement.B(7, entity.purchaseToken)
        }
        if (entity.orderId == null) {
          statement.z0(8)
        } else {
          statement.B(8, entity.orderId)
        }
        if (entity.sku == null) {
          statement.z0(9)
        } else {
          statement.B(9, entity.sku)
        }
      }
    }
    // Shared delete-all statement, created but never used.
    object : SharedSQLiteStatement(`database`) {
      override fun c(): String = "DELETE FROM purchaseDetails"
    }
  }

  public override suspend fun clearPurchase(sku: String?) {
    // clearPurchase and clearPurchaseByToken differ only in the key passed in (sku or
    // purchaseToken) and the last argument, 0 or 1.
    database.a(PurchaseTransactionBlock(this, sku, 0))
  }

  public override suspend fun clearAllPurchases() {
    database.a(SwitchingFunction1(10, this))
  }

  public override suspend fun clearPurchaseByToken(purchaseToken: String?) {
    database.a(PurchaseTransactionBlock(this, purchaseToken, 1))
  }

  public override suspend fun insertAll(purchases: ArrayList<PurchaseDetailsDto>): Unit =
      CoroutinesRoom.b(database, InsertAllCallable(this, purchases))

  public override suspend fun updatePurchase(dto: PurchaseDetailsDto): Unit =
      CoroutinesRoom.b(database, UpdateCallable(this, dto))

  public override fun get(): Flow<List<PurchaseDetailsDto>> {
    val _sql: String = "SELECT * FROM purchaseDetails"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(0, _sql)
    return CoroutinesRoom.a(database, false, arrayOf("purchaseDetails"),
        object : Callable<List<PurchaseDetailsDto>> {
      public override fun call(): List<PurchaseDetailsDto> {
        val _cursor: Cursor = DBUtil.b(database, _statement)
        try {
          // Columns are found by name because SELECT * fixes no column order. They are looked up
          // once before the loop and reused for every row.
          val _cursorIndexOfSku: Int = CursorUtil.a(_cursor, "sku")
          val _cursorIndexOfRevenue: Int = CursorUtil.a(_cursor, "revenue")
          val _cursorIndexOfCurrency: Int = CursorUtil.a(_cursor, "currency")
          val _cursorIndexOfOriginalJson: Int = CursorUtil.a(_cursor, "originalJson")
          val _cursorIndexOfSkuType: Int = CursorUtil.a(_cursor, "skuType")
          val _cursorIndexOfPrice: Int = CursorUtil.a(_cursor, "price")
          val _cursorIndexOfPurchaseToken: Int = CursorUtil.a(_cursor, "purchaseToken")
          val _cursorIndexOfOrderId: Int = CursorUtil.a(_cursor, "orderId")
          // The list is sized to the row count, so it never grows while filling. An empty table
          // gives an empty list.
          val _result: ArrayList<PurchaseDetailsDto> = ArrayList<PurchaseDetailsDto>(_cursor.count)
          // A fresh cursor sits before the first row, so the first moveToNext lands on row one.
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
                PurchaseDetailsDto(_tmpSku,_tmpRevenue,_tmpCurrency,_tmpOriginalJson,_tmpSkuType,_tmpPrice,_tmpPurchaseToken,_tmpOrderId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query is re-run on every change, so it is only released once the callable is collected.
      protected fun finalize() {
        _statement.d()
      }
    })
  }

  public override fun findPurchase(sku: String?): PurchaseDetailsDto? {
    // A null sku matches no row, since `sku = NULL` is never true, so the result is null.
    val _sql: String = "SELECT * FROM purchaseDetails WHERE sku = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
    var _argIndex: Int = 1
    if (sku == null) {
      _statement.z0(_argIndex)
    } else {
      _statement.B(_argIndex, sku)
    }
    val _db: RoomDatabase = database
    _db.b()
    val _cursor: Cursor = DBUtil.b(_db, _statement)
    try {
      val _cursorIndexOfSku: Int = CursorUtil.a(_cursor, "sku")
      val _cursorIndexOfRevenue: Int = CursorUtil.a(_cursor, "revenue")
      val _cursorIndexOfCurrency: Int = CursorUtil.a(_cursor, "currency")
      val _cursorIndexOfOriginalJson: Int = CursorUtil.a(_cursor, "originalJson")
      val _cursorIndexOfSkuType: Int = CursorUtil.a(_cursor, "skuType")
      val _cursorIndexOfPrice: Int = CursorUtil.a(_cursor, "price")
      val _cursorIndexOfPurchaseToken: Int = CursorUtil.a(_cursor, "purchaseToken")
      val _cursorIndexOfOrderId: Int = CursorUtil.a(_cursor, "orderId")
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
            PurchaseDetailsDto(_tmpSku,_tmpRevenue,_tmpCurrency,_tmpOriginalJson,_tmpSkuType,_tmpPrice,_tmpPurchaseToken,_tmpOrderId)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Both the cursor and the statement are released in finally, so a throw while reading a row
      // still frees them.
      _cursor.close()
      _statement.d()
    }
  }

  public override fun findPurchaseByKey(purchaseToken: String?): PurchaseDetailsDto? {
    // Nothing here makes purchaseToken unique. If several rows match, only the first is read, and
    // without ORDER BY which row comes first is not fixed.
    val _sql: String = "SELECT * FROM purchaseDetails WHERE purchaseToken = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
    var _argIndex: Int = 1
    if (purchaseToken == null) {
      _statement.z0(_argIndex)
    } else {
      _statement.B(_argIndex, purchaseToken)
    }
    val _db: RoomDatabase = database
    _db.b()
    val _cursor: Cursor = DBUtil.b(_db, _statement)
    try {
      val _cursorIndexOfSku: Int = CursorUtil.a(_cursor, "sku")
      val _cursorIndexOfRevenue: Int = CursorUtil.a(_cursor, "revenue")
      val _cursorIndexOfCurrency: Int = CursorUtil.a(_cursor, "currency")
      val _cursorIndexOfOriginalJson: Int = CursorUtil.a(_cursor, "originalJson")
      val _cursorIndexOfSkuType: Int = CursorUtil.a(_cursor, "skuType")
      val _cursorIndexOfPrice: Int = CursorUtil.a(_cursor, "price")
      val _cursorIndexOfPurchaseToken: Int = CursorUtil.a(_cursor, "purchaseToken")
      val _cursorIndexOfOrderId: Int = CursorUtil.a(_cursor, "orderId")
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
            PurchaseDetailsDto(_tmpSku,_tmpRevenue,_tmpCurrency,_tmpOriginalJson,_tmpSkuType,_tmpPrice,_tmpPurchaseToken,_tmpOrderId)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.d()
    }
  }

  public override suspend fun getAllPurchaseIds(): List<String?> {
    val _sql: String = "SELECT sku FROM purchaseDetails"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(0, _sql)
    return CoroutinesRoom.c(database, false, DBUtil.a(), Callable<List<String?>> {
      val _cursor: Cursor = DBUtil.b(database, _statement)
      try {
        val _result: ArrayList<String?> = ArrayList<String?>(_cursor.count)
        while (_cursor.moveToNext()) {
          val _item: String?
          if (_cursor.isNull(0)) {
            _item = null
          } else {
            _item = _cursor.getString(0)
          }
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        _statement.d()
      }
    })
  }

  public override suspend fun getAllPurchasesSnapshot(): Boolean {
    // EXISTS always yields exactly one row with 0 or 1. The pattern `'%' || ? || '%'` matches any
    // sku that contains the bound text anywhere. Rows with a null orderId or null purchaseToken
    // never count.
    val _sql: String =
        "SELECT EXISTS (SELECT * FROM purchaseDetails WHERE sku LIKE '%' || ? || '%'  AND orderId IS NOT NULL AND purchaseToken IS NOT NULL)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
    var _argIndex: Int = 1
    // The bound text has no '%' or '_', so LIKE matches it literally. SQLite's default LIKE
    // ignores ASCII case, so upper-case variants of the sku also match.
    _statement.B(_argIndex, "ai.keyboard.android.sub")
    return CoroutinesRoom.c(database, false, DBUtil.a(), Callable<Boolean> {
      val _cursor: Cursor = DBUtil.b(database, _statement)
      try {
        val _result: Boolean
        // With EXISTS this branch is always taken. The else branch only keeps the result defined
        // when there is no row.
        if (_cursor.moveToFirst()) {
          val _tmp: Int
          _tmp = _cursor.getInt(0)
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _cursor.close()
        _statement.d()
      }
    })
  }

  public override suspend fun getAllPurchases(): List<PurchaseDetailsDto> {
    // Same filter as the EXISTS query above, so this list is empty exactly when that query returns
    // false.
    val _sql: String =
        "SELECT * FROM purchaseDetails WHERE sku LIKE '%' || ? || '%'  AND orderId IS NOT NULL AND purchaseToken IS NOT NULL"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
    var _argIndex: Int = 1
    _statement.B(_argIndex, "ai.keyboard.android.sub")
    return CoroutinesRoom.c(database, false, DBUtil.a(), Callable<List<PurchaseDetailsDto>> {
      val _cursor: Cursor = DBUtil.b(database, _statement)
      try {
        val _cursorIndexOfSku: Int = CursorUtil.a(_cursor, "sku")
        val _cursorIndexOfRevenue: Int = CursorUtil.a(_cursor, "revenue")
        val _cursorIndexOfCurrency: Int = CursorUtil.a(_cursor, "currency")
        val _cursorIndexOfOriginalJson: Int = CursorUtil.a(_cursor, "originalJson")
        val _cursorIndexOfSkuType: Int = CursorUtil.a(_cursor, "skuType")
        val _cursorIndexOfPrice: Int = CursorUtil.a(_cursor, "price")
        val _cursorIndexOfPurchaseToken: Int = CursorUtil.a(_cursor, "purchaseToken")
        val _cursorIndexOfOrderId: Int = CursorUtil.a(_cursor, "orderId")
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
              PurchaseDetailsDto(_tmpSku,_tmpRevenue,_tmpCurrency,_tmpOriginalJson,_tmpSkuType,_tmpPrice,_tmpPurchaseToken,_tmpOrderId)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        _statement.d()
      }
    })
  }

  private class InsertAllCallable(
    private val dao: PurchaseDetailsDao_Impl,
    private val purchases: ArrayList<PurchaseDetailsDto>,
  ) : Callable<Unit> {
    public override fun call() {
      val _db: RoomDatabase = dao.database
      _db.c()
      // `_db.m()` runs only if the insert returns normally. `_db.j()` runs on every path,
      // including when an entity fails to insert.
      try {
        dao.insertionAdapter.f(purchases)
        _db.m()
      } finally {
        _db.j()
      }
    }
  }

  private class UpdateCallable(
    private val dao: PurchaseDetailsDao_Impl,
    private val dto: PurchaseDetailsDto,
  ) : Callable<Unit> {
    public override fun call() {
      val _db: RoomDatabase = dao.database
      _db.c()
      try {
        val adapter: EntityDeletionOrUpdateAdapter<PurchaseDetailsDto> = dao.updateAdapter
        val statement: SupportSQLiteStatement = adapter.a()
        // The inner finally hands the statement back through `adapter.d` even if execution throws.
        // This happens before the outer finally reaches `_db.j()`.
        try {
          adapter.e(statement, dto)
          statement.H()
        } finally {
          adapter.d(statement)
        }
        // Reached only when the update statement did not throw.
        _db.m()
      } finally {
        _db.j()
      }
    }
  }
}
