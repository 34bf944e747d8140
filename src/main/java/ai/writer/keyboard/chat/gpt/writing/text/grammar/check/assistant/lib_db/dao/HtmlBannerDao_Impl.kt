/*
 * Implements the banner DAO against AppDatabase_Impl. Writes go through an insertion adapter and a
 * shared DELETE statement, both built once in init. Reads run a fixed SELECT, map each cursor row
 * to HtmlBannerDto by column name, and close the cursor in finally. Every method wraps its work in
 * beginTransaction/endTransaction and calls setTransactionSuccessful only after the work
 * completes. The two Flow readers keep their query object for the life of the Callable so it can
 * be re-run whenever html_banners changes, while getSelected releases its query after one run.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.AppDatabase_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class HtmlBannerDao_Impl(
  private val __db: AppDatabase_Impl,
) : HtmlBannerDao {
  /**
   * Reused for every insertAll call; its SQL text and bind() must stay in step with the
   * html_banners columns.
   */
  private val __insertionAdapterOfHtmlBannerDto: EntityInsertionAdapter<HtmlBannerDto>

  /**
   * Built once in init and lent out per deleteAll call through acquire()/release(), so the
   * compiled DELETE can be reused.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  init {
    this.__insertionAdapterOfHtmlBannerDto = object : EntityInsertionAdapter<HtmlBannerDto>(__db) {
      // The six placeholders are filled by position in bind(), so column order here and index order
      // there must change together.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `html_banners` (`id`,`url`,`onboarding`,`show`,`selected`,`folder_name`) VALUES (?,?,?,?,?,?)"

      // Nullable fields id, url and folderName become SQL NULL; the three booleans are written as
      // 1 or 0, e.g. isShow = true binds 1 at index 4.
      public override fun bind(statement: SupportSQLiteStatement, entity: HtmlBannerDto) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id!!)
        }
        if (entity.url == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.url!!)
        }
        statement.bindLong(3, (if (entity.isOnboarding) 1 else 0).toLong())
        statement.bindLong(4, (if (entity.isShow) 1 else 0).toLong())
        statement.bindLong(5, (if (entity.selected) 1 else 0).toLong())
        if (entity.folderName == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.folderName!!)
        }
      }
    }
    // These two statements are built but not kept by any query method
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM html_banners WHERE onboarding == 1"
        return _query
      }
    }
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM html_banners WHERE onboarding == 0"
        return _query
      }
    }
    // The only statement stored in a field; it removes every row regardless of the onboarding
    // flag.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM html_banners"
        return _query
      }
    }
  }

  /**
   * The whole list is written inside one try: if any dto throws, setTransactionSuccessful() is skipped, while endTransaction() in
   * finally always runs.
   */
  public override suspend fun insertAll(dtos: List<HtmlBannerDto>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    // insert(dtos) runs the prepared INSERT OR REPLACE once per element, so a dto whose key
    // already exists replaces that row rather than failing the batch.
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfHtmlBannerDto.insert(dtos)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * If the delete throws, setTransactionSuccessful() is skipped; endTransaction() and the hand-back of _stmt both still run in
   * finally.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Acquired before the transaction opens and released only in finally, so a concurrent caller
      // gets a fresh statement instead of this one while it is in use.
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

  /**
   * Emits the onboarding rows, and emits again each time html_banners is invalidated, e.g. after
   * insertAll or deleteAll.
   */
  public override fun getOnboarding(): Flow<List<HtmlBannerDto>> {
    val _sql: String = "SELECT * FROM html_banners WHERE onboarding == 1"
    // Zero bind arguments because the SQL has no placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The table array tells Room which invalidations re-run call(); the true flag selects Room's
    // transaction executor, matching the explicit transaction opened inside call().
    return CoroutinesRoom.createFlow(__db, true, arrayOf("html_banners"), object : Callable<List<HtmlBannerDto>> {
      public override fun call(): List<HtmlBannerDto> {
        // The explicit transaction makes the SELECT and the row mapping below read one consistent
        // state of the table.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            // Column positions are looked up by name once per run, so the mapping does not depend
            // on SELECT * column order; a missing column throws IllegalArgumentException.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfOnboarding: Int = getColumnIndexOrThrow(_cursor, "onboarding")
            val _cursorIndexOfShow: Int = getColumnIndexOrThrow(_cursor, "show")
            val _cursorIndexOfSelected: Int = getColumnIndexOrThrow(_cursor, "selected")
            val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folder_name")
            // Pre-sized from the row count; an empty table yields an empty list, not null.
            val _result: MutableList<HtmlBannerDto> = ArrayList<HtmlBannerDto>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: HtmlBannerDto
              val _tmpId: Long?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId)
              }
              val _tmpUrl: String?
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
              }
              val _tmpOnboarding: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfOnboarding)
              // Any nonzero stored value reads as true, so 1 maps to true and 0 to false.
              _tmpOnboarding = _tmp != 0
              val _tmpShow: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow)
              _tmpShow = _tmp_1 != 0
              val _tmpSelected: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfSelected)
              _tmpSelected = _tmp_2 != 0
              val _tmpFolderName: String?
              if (_cursor.isNull(_cursorIndexOfFolderName)) {
                _tmpFolderName = null
              } else {
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
              }
              // A row with a NULL url or folder_name throws NullPointerException here and aborts
              // the whole emission, so both columns must be non-null for this mapping.
              _item = HtmlBannerDto(_tmpId,_tmpUrl!!,_tmpOnboarding,_tmpShow,_tmpSelected,_tmpFolderName!!)
              _result.add(_item)
            }
            // Marked successful only after every row is mapped, so an exception during mapping
            // ends the read transaction without success.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      // The flow may call call() many times, so the shared query is released only when this
      // Callable is garbage-collected, not after each run.
      fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * One-shot suspend read of the first non-onboarding banner that has selected set; returns null
   * when nothing matches.
   */
  public override suspend fun getSelected(): HtmlBannerDto? {
    val _sql: String = "SELECT * FROM html_banners WHERE onboarding == 0 AND selected == 1 LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Lets cancelling the calling coroutine cancel the running SQLite query through this signal.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, object : Callable<HtmlBannerDto?> {
      public override fun call(): HtmlBannerDto? {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfOnboarding: Int = getColumnIndexOrThrow(_cursor, "onboarding")
            val _cursorIndexOfShow: Int = getColumnIndexOrThrow(_cursor, "show")
            val _cursorIndexOfSelected: Int = getColumnIndexOrThrow(_cursor, "selected")
            val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folder_name")
            val _result: HtmlBannerDto?
            if (_cursor.moveToFirst()) {
              val _tmpId: Long?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId)
              }
              val _tmpUrl: String?
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
              }
              val _tmpOnboarding: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfOnboarding)
              _tmpOnboarding = _tmp != 0
              val _tmpShow: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow)
              _tmpShow = _tmp_1 != 0
              val _tmpSelected: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfSelected)
              _tmpSelected = _tmp_2 != 0
              val _tmpFolderName: String?
              if (_cursor.isNull(_cursorIndexOfFolderName)) {
                _tmpFolderName = null
              } else {
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
              }
              _result = HtmlBannerDto(_tmpId,_tmpUrl!!,_tmpOnboarding,_tmpShow,_tmpSelected,_tmpFolderName!!)
            } else {
              _result = null
            }
            // Even a null result commits the read transaction before returning.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            // Released right after the single run, unlike in the Flow readers, because this query
            // object is never used again.
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Same row mapping as getOnboarding but without a WHERE clause, so emissions include onboarding
   * and non-onboarding banners alike.
   */
  public override fun getAll(): Flow<List<HtmlBannerDto>> {
    val _sql: String = "SELECT * FROM html_banners"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, true, arrayOf("html_banners"), object : Callable<List<HtmlBannerDto>> {
      public override fun call(): List<HtmlBannerDto> {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfOnboarding: Int = getColumnIndexOrThrow(_cursor, "onboarding")
            val _cursorIndexOfShow: Int = getColumnIndexOrThrow(_cursor, "show")
            val _cursorIndexOfSelected: Int = getColumnIndexOrThrow(_cursor, "selected")
            val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folder_name")
            val _result: MutableList<HtmlBannerDto> = ArrayList<HtmlBannerDto>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: HtmlBannerDto
              val _tmpId: Long?
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId)
              }
              val _tmpUrl: String?
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
              }
              val _tmpOnboarding: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfOnboarding)
              _tmpOnboarding = _tmp != 0
              val _tmpShow: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow)
              _tmpShow = _tmp_1 != 0
              val _tmpSelected: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfSelected)
              _tmpSelected = _tmp_2 != 0
              val _tmpFolderName: String?
              if (_cursor.isNull(_cursorIndexOfFolderName)) {
                _tmpFolderName = null
              } else {
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
              }
              // Same non-null requirement on url and folder_name as in getOnboarding.
              _item = HtmlBannerDto(_tmpId,_tmpUrl!!,_tmpOnboarding,_tmpShow,_tmpSelected,_tmpFolderName!!)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      fun finalize() {
        _statement.release()
      }
    })
  }
}
