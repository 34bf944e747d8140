package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.AppDatabase_Impl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Maps HtmlBannerDto rows of html_banners to and from Kotlin objects for the four HtmlBannerDao
 * methods.
 */
@Suppress("UNCHECKED_CAST")
class HtmlBannerDao_Impl(
  private val __db: AppDatabase_Impl,
) : HtmlBannerDao {
  /**
   * Built once in init and shared by every insertAll call.
   */
  private val __insertionAdapterOfHtmlBannerDto: EntityInsertionAdapter<HtmlBannerDto>

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  init {
    this.__insertionAdapterOfHtmlBannerDto = object : EntityInsertionAdapter<HtmlBannerDto>(__db) {
      // The six placeholders are filled by position in e(), so column order here and index order
      // there must change together.
      public override fun c(): String = "INSERT OR REPLACE INTO `html_banners` (`id`,`url`,`onboarding`,`show`,`selected`,`folder_name`) VALUES (?,?,?,?,?,?)"

      // Positions 1 to 6 follow the column list above; a nullable field takes a separate call when
      // null so no !! can throw.
      public override fun e(statement: SupportSQLiteStatement, entity: HtmlBannerDto) {
        if (entity.id == null) {
          statement.z0(1)
        } else {
          statement.W(1, entity.id!!)
        }
        if (entity.url == null) {
          statement.z0(2)
        } else {
          statement.B(2, entity.url!!)
        }
        // Booleans go in as 1 or 0; the readers treat any nonzero value as true.
        statement.W(3, (if (entity.isOnboarding) 1 else 0).toLong())
        statement.W(4, (if (entity.isShow) 1 else 0).toLong())
        statement.W(5, (if (entity.selected) 1 else 0).toLong())
        if (entity.folderName == null) {
          statement.z0(6)
        } else {
          statement.B(6, entity.folderName!!)
        }
      }
    }
    // These two statements are built but not kept by any query method
    object : SharedSQLiteStatement(__db) {
      public override fun c(): String {
        val _query: String = "DELETE FROM html_banners WHERE onboarding == 1"
        return _query
      }
    }
    object : SharedSQLiteStatement(__db) {
      public override fun c(): String {
        val _query: String = "DELETE FROM html_banners WHERE onboarding == 0"
        return _query
      }
    }
    // Only this delete statement is kept; deleteAll reuses it on every call.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun c(): String {
        val _query: String = "DELETE FROM html_banners"
        return _query
      }
    }
  }

  /**
   * The whole list is written inside one try: if any dto throws, m() is skipped, while j() in
   * finally always runs.
   */
  public override suspend fun insertAll(dtos: List<HtmlBannerDto>): Unit = CoroutinesRoom.b(__db, object : Callable<Unit> {
    public override fun call() {
      __db.c()
      try {
        __insertionAdapterOfHtmlBannerDto.f(dtos)
        __db.m()
      } finally {
        __db.j()
      }
    }
  })

  /**
   * If the delete throws, m() is skipped; j() and the hand-back of _stmt both still run in
   * finally.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.b(__db, object : Callable<Unit> {
    public override fun call() {
      // Obtained before the try, so finally can always pass the same _stmt back, whether or not
      // the delete succeeds.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.a()
      __db.c()
      try {
        _stmt.H()
        __db.m()
      } finally {
        __db.j()
        __preparedStmtOfDeleteAll.d(_stmt)
      }
    }
  })

  /**
   * Returns an empty list, never null, when no onboarding rows exist.
   */
  public override fun getOnboarding(): Flow<List<HtmlBannerDto>> {
    val _sql: String = "SELECT * FROM html_banners WHERE onboarding == 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(0, _sql)
    return CoroutinesRoom.a(__db, true, arrayOf("html_banners"), object : Callable<List<HtmlBannerDto>> {
      public override fun call(): List<HtmlBannerDto> {
        __db.c()
        try {
          val _cursor: Cursor = DBUtil.b(__db, _statement)
          try {
            // Columns are located by name once, before the row loop, so the SELECT * column order
            // does not matter.
            val _cursorIndexOfId: Int = CursorUtil.a(_cursor, "id")
            val _cursorIndexOfUrl: Int = CursorUtil.a(_cursor, "url")
            val _cursorIndexOfOnboarding: Int = CursorUtil.a(_cursor, "onboarding")
            val _cursorIndexOfShow: Int = CursorUtil.a(_cursor, "show")
            val _cursorIndexOfSelected: Int = CursorUtil.a(_cursor, "selected")
            val _cursorIndexOfFolderName: Int = CursorUtil.a(_cursor, "folder_name")
            // Sized from the row count so adding every row needs no regrowth; zero rows gives an
            // empty list.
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
              // A stored 1 reads as true, 0 as false, and any other nonzero value, such as 2, also
              // as true.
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
              // Argument order must match the HtmlBannerDto constructor: id, url, onboarding,
              // show, selected, folderName.
              _item = HtmlBannerDto(_tmpId,_tmpUrl,_tmpOnboarding,_tmpShow,_tmpSelected,_tmpFolderName)
              _result.add(_item)
            }
            __db.m()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.j()
        }
      }

      // _statement is shared by every call() of this callable, so it is passed on only here, never
      // after a single read.
      fun finalize() {
        _statement.d()
      }
    })
  }

  /**
   * Returns null when no row has onboarding 0 and selected 1.
   */
  public override suspend fun getSelected(): HtmlBannerDto? {
    val _sql: String = "SELECT * FROM html_banners WHERE onboarding == 0 AND selected == 1 LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(0, _sql)
    val _cancellationSignal: CancellationSignal? = DBUtil.a()
    return CoroutinesRoom.c(__db, true, _cancellationSignal, object : Callable<HtmlBannerDto?> {
      public override fun call(): HtmlBannerDto? {
        __db.c()
        try {
          val _cursor: Cursor = DBUtil.b(__db, _statement)
          try {
            val _cursorIndexOfId: Int = CursorUtil.a(_cursor, "id")
            val _cursorIndexOfUrl: Int = CursorUtil.a(_cursor, "url")
            val _cursorIndexOfOnboarding: Int = CursorUtil.a(_cursor, "onboarding")
            val _cursorIndexOfShow: Int = CursorUtil.a(_cursor, "show")
            val _cursorIndexOfSelected: Int = CursorUtil.a(_cursor, "selected")
            val _cursorIndexOfFolderName: Int = CursorUtil.a(_cursor, "folder_name")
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
              _result = HtmlBannerDto(_tmpId,_tmpUrl,_tmpOnboarding,_tmpShow,_tmpSelected,_tmpFolderName)
            } else {
              _result = null
            }
            __db.m()
            return _result
          } finally {
            _cursor.close()
            // This method reads once, so unlike the flow methods it passes _statement on right
            // after the read.
            _statement.d()
          }
        } finally {
          __db.j()
        }
      }
    })
  }

  /**
   * Like getOnboarding, but with no filter; an empty table gives an empty list.
   */
  public override fun getAll(): Flow<List<HtmlBannerDto>> {
    val _sql: String = "SELECT * FROM html_banners"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(0, _sql)
    return CoroutinesRoom.a(__db, true, arrayOf("html_banners"), object : Callable<List<HtmlBannerDto>> {
      public override fun call(): List<HtmlBannerDto> {
        __db.c()
        try {
          val _cursor: Cursor = DBUtil.b(__db, _statement)
          try {
            val _cursorIndexOfId: Int = CursorUtil.a(_cursor, "id")
            val _cursorIndexOfUrl: Int = CursorUtil.a(_cursor, "url")
            val _cursorIndexOfOnboarding: Int = CursorUtil.a(_cursor, "onboarding")
            val _cursorIndexOfShow: Int = CursorUtil.a(_cursor, "show")
            val _cursorIndexOfSelected: Int = CursorUtil.a(_cursor, "selected")
            val _cursorIndexOfFolderName: Int = CursorUtil.a(_cursor, "folder_name")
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
              _item = HtmlBannerDto(_tmpId,_tmpUrl,_tmpOnboarding,_tmpShow,_tmpSelected,_tmpFolderName)
              _result.add(_item)
            }
            __db.m()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.j()
        }
      }

      // Kept out of call() for the same reason as in getOnboarding: the callable may outlive one
      // read.
      fun finalize() {
        _statement.d()
      }
    })
  }
}
