/*
 * Implements the keyboard theme DAO on top of Room's database object, turning each query into
 * SQLite statements and mapping cursor rows into theme objects. Writes go through one insertion
 * adapter and one shared delete statement, both built once in init, and each write runs in its own
 * transaction on Room's coroutine executor. The blocking reads (getById, existsById, getCount) run
 * on the caller's thread, while getFirst and the preview Flow run through CoroutinesRoom. Most
 * reads take a pooled RoomSQLiteQuery and release it after the cursor closes. The Flow is the
 * exception: its query lives as long as its callable.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.AppDatabase_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemePreviewDto
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ArrayInDataClass",
    "RemoveRedundantQualifierName")
public class KeyboardThemeDao_Impl(
  __db: AppDatabase_Impl,
) : KeyboardThemeDao {
  /**
   * Database that every statement and transaction here goes through; it is fixed at construction.
   */
  val __db: AppDatabase_Impl

  /**
   * Built once in init and reused by insert(); it holds the INSERT OR REPLACE text and binds one
   * entity per row.
   */
  val __insertionAdapterOfKeyboardThemeDto: EntityInsertionAdapter<KeyboardThemeDto>

  /**
   * Single reusable DELETE statement; each use must pair acquire() with release() so that the next
   * caller can reuse it.
   */
  val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfKeyboardThemeDto = object : EntityInsertionAdapter<KeyboardThemeDto>(__db) {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `keyboard_theme` (`id`,`theme_path`,`preview_path`,`background_path`,`colors`,`name`) VALUES (?,?,?,?,?,?)"

      // Binds parameters by position, so indices 1 to 6 must follow the column order in
      // createQuery(); a null property binds SQL NULL rather than failing.
      public override fun bind(statement: SupportSQLiteStatement, entity: KeyboardThemeDto) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        if (entity.themePath == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.themePath)
        }
        if (entity.previewPath == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.previewPath)
        }
        if (entity.backgroundPath == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.backgroundPath)
        }
        // The config property is stored in the colors column, and the readers below pass colors
        // back as the fifth constructor argument.
        if (entity.config == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.config)
        }
        if (entity.name == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.name)
        }
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM keyboard_theme"
    }
  }

  /**
   * Runs on Room's transaction executor (second argument true). The whole list is written in one
   * transaction, so one failing row leaves none of the batch stored. An empty list commits with no
   * rows written.
   */
  public override suspend fun insert(themes: List<KeyboardThemeDto>): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    // A failure inside insert() skips setTransactionSuccessful() but still reaches endTransaction() through the finally block.
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfKeyboardThemeDto.insert(themes)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Removes every theme row in one statement; on an already empty table it simply deletes nothing.
   */
  public override suspend fun deleteAll(): Unit {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // Acquired before beginTransaction() and released after endTransaction() in the finally block, so the statement is
        // returned even when executeUpdateDelete() throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfDeleteAll.release(_stmt)
        }
      }
    })
  }

  /**
   * Blocking lookup on the caller's thread; it returns null when no row has this id, and only the
   * first row if several match.
   */
  public override fun getById(id: String): KeyboardThemeDto? {
    val _sql: String = "SELECT * FROM keyboard_theme WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    // Room's check that this blocking read is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Columns are looked up by name, so a schema missing any of them throws
      // IllegalArgumentException before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfThemePath: Int = getColumnIndexOrThrow(_cursor, "theme_path")
      val _cursorIndexOfPreviewPath: Int = getColumnIndexOrThrow(_cursor, "preview_path")
      val _cursorIndexOfBackgroundPath: Int = getColumnIndexOrThrow(_cursor, "background_path")
      val _cursorIndexOfColors: Int = getColumnIndexOrThrow(_cursor, "colors")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _result: KeyboardThemeDto?
      if (_cursor.moveToFirst()) {
        val _tmpId: String?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId)}
        val _tmpThemePath: String?
        if (_cursor.isNull(_cursorIndexOfThemePath)) {
          _tmpThemePath = null
        } else {
          _tmpThemePath = _cursor.getString(_cursorIndexOfThemePath)}
        val _tmpPreviewPath: String?
        if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
          _tmpPreviewPath = null
        } else {
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath)}
        val _tmpBackgroundPath: String?
        if (_cursor.isNull(_cursorIndexOfBackgroundPath)) {
          _tmpBackgroundPath = null
        } else {
          _tmpBackgroundPath = _cursor.getString(_cursorIndexOfBackgroundPath)}
        val _tmpColors: String?
        if (_cursor.isNull(_cursorIndexOfColors)) {
          _tmpColors = null
        } else {
          _tmpColors = _cursor.getString(_cursorIndexOfColors)}
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)}
        // Every column must hold a value: a NULL in any of them makes the !! throw
        // NullPointerException instead of returning a theme.
        _result = KeyboardThemeDto(_tmpId!!,_tmpThemePath!!,_tmpPreviewPath!!,_tmpBackgroundPath!!,_tmpColors!!,_tmpName!!)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed and the query returned to Room's pool even when mapping throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The flow re-runs the callable and emits a fresh list each time Room reports that
   * keyboard_theme changed; an empty table emits an empty list. Only id, preview_path and name are
   * read from each row.
   */
  public override fun getAllPreviews(): Flow<List<KeyboardThemePreviewDto>> {
    val _sql: String = "SELECT * FROM keyboard_theme"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("keyboard_theme"), object : Callable<List<KeyboardThemePreviewDto>> {
      public override fun call(): List<KeyboardThemePreviewDto> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPreviewPath: Int = getColumnIndexOrThrow(_cursor, "preview_path")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          // Sized from the cursor's row count, so the list does not need to grow while it is
          // filled.
          val _result: MutableList<KeyboardThemePreviewDto> = ArrayList<KeyboardThemePreviewDto>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: KeyboardThemePreviewDto
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpPreviewPath: String?
            if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
              _tmpPreviewPath = null
            } else {
              _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            // As in getById, a NULL in any of these three columns throws NullPointerException out
            // of the flow.
            _item = KeyboardThemePreviewDto(_tmpId!!,_tmpPreviewPath!!,_tmpName!!)
            _result.add(_item)
          }
          return _result
        } finally {
          // The statement is not released here because the next emission reuses it.
          _cursor.close()
        }
      }

      // The query is shared by every emission of the flow, so it is released only on finalization
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * EXISTS yields one row holding 1 or 0, and that value is read as a Boolean; the false branch
   * only covers a cursor with no row.
   */
  public override fun existsById(id: String): Boolean {
    val _sql: String = "SELECT EXISTS (SELECT * FROM keyboard_theme WHERE id = ?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Suspending read on Room's query executor with a cancellation signal, so cancelling the
   * coroutine can cancel the query. Without ORDER BY, SQLite decides which row comes first; an
   * empty table gives null.
   */
  public override suspend fun getFirst(): KeyboardThemeDto? {
    val _sql: String = "SELECT * FROM keyboard_theme LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), object : Callable<KeyboardThemeDto?> {
      public override fun call(): KeyboardThemeDto? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfThemePath: Int = getColumnIndexOrThrow(_cursor, "theme_path")
          val _cursorIndexOfPreviewPath: Int = getColumnIndexOrThrow(_cursor, "preview_path")
          val _cursorIndexOfBackgroundPath: Int = getColumnIndexOrThrow(_cursor, "background_path")
          val _cursorIndexOfColors: Int = getColumnIndexOrThrow(_cursor, "colors")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _result: KeyboardThemeDto?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpThemePath: String?
            if (_cursor.isNull(_cursorIndexOfThemePath)) {
              _tmpThemePath = null
            } else {
              _tmpThemePath = _cursor.getString(_cursorIndexOfThemePath)
            }
            val _tmpPreviewPath: String?
            if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
              _tmpPreviewPath = null
            } else {
              _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath)
            }
            val _tmpBackgroundPath: String?
            if (_cursor.isNull(_cursorIndexOfBackgroundPath)) {
              _tmpBackgroundPath = null
            } else {
              _tmpBackgroundPath = _cursor.getString(_cursorIndexOfBackgroundPath)
            }
            val _tmpColors: String?
            if (_cursor.isNull(_cursorIndexOfColors)) {
              _tmpColors = null
            } else {
              _tmpColors = _cursor.getString(_cursorIndexOfColors)
            }
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            _result = KeyboardThemeDto(_tmpId!!,_tmpThemePath!!,_tmpPreviewPath!!,_tmpBackgroundPath!!,_tmpColors!!,_tmpName!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Unlike the flow's query, this one runs once, so it is released right after the cursor
          // closes.
          _statement.release()
        }
      }
    })
  }

  /**
   * count(*) without GROUP BY returns one row, so an empty table reads 0 from that row; the else
   * branch only covers a cursor with no row.
   */
  public override fun getCount(): Int {
    val _sql: String = "SELECT count(*) FROM keyboard_theme"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // getCount is marked @Transaction, so the count is read between beginTransaction() and endTransaction().
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _result: Int
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0)
        } else {
          _result = 0
        }
        // Reached only after the count is read, so a failure while reading skips setTransactionSuccessful() but still
        // reaches endTransaction().
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      // Runs in the outer finally, after the cursor and statement are released, whether or not the
      // read succeeded.
      __db.endTransaction()
    }
  }
}
