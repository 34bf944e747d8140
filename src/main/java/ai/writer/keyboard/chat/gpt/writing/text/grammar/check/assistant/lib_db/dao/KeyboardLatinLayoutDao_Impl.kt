/*
 * Implements the layout DAO against AppDatabase_Impl. insertLayouts binds each
 * KeyboardLatinLayoutDto through one reusable INSERT OR REPLACE adapter inside a transaction.
 * countLayouts runs a one-shot count, and getAll turns the table into a Flow that re-queries after
 * changes. Unlike the banner DAO, its reads open no explicit transaction and pass false for the
 * transaction flag.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.AppDatabase_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class KeyboardLatinLayoutDao_Impl(
  private val __db: AppDatabase_Impl,
) : KeyboardLatinLayoutDao {
  private val __insertionAdapterOfKeyboardLatinLayoutDto: EntityInsertionAdapter<KeyboardLatinLayoutDto>

  init {
    this.__insertionAdapterOfKeyboardLatinLayoutDto = object : EntityInsertionAdapter<KeyboardLatinLayoutDto>(__db) {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `keyboard_latin_layout` (`id`,`layout_name`,`enabled`) VALUES (?,?,?)"

      // layoutId fills id at index 1, latinLayoutName (or NULL) fills index 2, and isDefault goes
      // into the enabled column at index 3 as 1 or 0.
      public override fun bind(statement: SupportSQLiteStatement, entity: KeyboardLatinLayoutDto) {
        statement.bindLong(1, entity.layoutId.toLong())
        if (entity.latinLayoutName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.latinLayoutName!!)
        }
        statement.bindLong(3, (if (entity.isDefault) 1 else 0).toLong())
      }
    }
  }

  /**
   * One adapter call for the whole list; on an exception setTransactionSuccessful() is skipped while endTransaction() still runs.
   */
  public override suspend fun insertLayouts(layouts: ArrayList<KeyboardLatinLayoutDto>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfKeyboardLatinLayoutDto.insert(layouts)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun countLayouts(): Int {
    val _sql: String = "SELECT count(*) FROM keyboard_latin_layout"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means this read is not dispatched as a transaction; the query object is released after
    // this single run.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // A count query returns one row, so the 0 fallback covers only an empty cursor.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override fun getAll(): Flow<List<KeyboardLatinLayoutDto>?> {
    val _sql: String = "SELECT * FROM keyboard_latin_layout"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Re-runs call() whenever keyboard_latin_layout is invalidated, such as after insertLayouts.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("keyboard_latin_layout"), object : Callable<List<KeyboardLatinLayoutDto>?> {
      public override fun call(): List<KeyboardLatinLayoutDto>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLayoutId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLatinLayoutName: Int = getColumnIndexOrThrow(_cursor, "layout_name")
          // The enabled column is read into the isDefault value, mirroring bind() above.
          val _cursorIndexOfDefault: Int = getColumnIndexOrThrow(_cursor, "enabled")
          // An empty table gives an empty list, so the declared nullable result is not null here.
          val _result: MutableList<KeyboardLatinLayoutDto> = ArrayList<KeyboardLatinLayoutDto>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: KeyboardLatinLayoutDto
            val _tmpLayoutId: Int
            _tmpLayoutId = _cursor.getInt(_cursorIndexOfLayoutId)
            val _tmpLatinLayoutName: String?
            if (_cursor.isNull(_cursorIndexOfLatinLayoutName)) {
              _tmpLatinLayoutName = null
            } else {
              _tmpLatinLayoutName = _cursor.getString(_cursorIndexOfLatinLayoutName)
            }
            val _tmpDefault: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfDefault)
            _tmpDefault = _tmp != 0
            // Constructor order is name, id, flag rather than column order; a NULL layout_name
            // throws NullPointerException at the !!.
            _item = KeyboardLatinLayoutDto(_tmpLatinLayoutName!!,_tmpLayoutId,_tmpDefault)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released only when the Callable is collected, since every re-emission reuses the same
      // query.
      fun finalize() {
        _statement.release()
      }
    })
  }
}
